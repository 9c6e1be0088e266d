/*
 * Click handler for the assignment screen: codes 0 and 1 toggle attachmentsList and call expand on
 * attachmentsExpander, while any other code calls submit on submitViewModel.
 */
package app.assignment.ui

import android.view.View
import com.branelor.submit.assignment.ViewAssignmentFragment

class ViewAssignmentClickListener(
  val viewAssignmentFragment: ViewAssignmentFragment,
  val clickAction: Int
) : View.OnClickListener {

  override fun onClick(view: View) {
    when (clickAction) {
      0 -> {
        viewAssignmentFragment.binding.attachmentsList.toggle()
        viewAssignmentFragment.binding.attachmentsExpander.expand()
      }
      1 -> {
        viewAssignmentFragment.binding.attachmentsList.toggle()
        viewAssignmentFragment.binding.attachmentsExpander.expand()
      }
      else -> {
        viewAssignmentFragment.submitViewModel.submit()
      }
    }
  }
}
