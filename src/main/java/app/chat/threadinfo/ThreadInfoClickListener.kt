/*
 * Click handler for the thread info screen. The value 0 navigates back up, and every other value
 * sends ShowAttachmentsEvent to the screen's view model.
 */
package app.chat.threadinfo

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class ThreadInfoClickListener(private val publicFragment: ThreadInfoFragment, private val clickedView: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when (this.clickedView) {
      0 -> {
        publicFragment.findNavController().navigateUp()
      }
      else -> {
        publicFragment.viewModel.sendEvent(ShowAttachmentsEvent)
      }
    }
  }
}
