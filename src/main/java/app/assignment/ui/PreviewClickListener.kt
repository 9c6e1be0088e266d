package app.assignment.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.submit.assignment.PreviewGoogleClassroomFragment

/**
 * The Google Classroom preview's taps, picked by [target]: 0 the "open in Classroom" link, 1 the
 * instructions (expand or collapse), 2 the attachments (show all or fewer), 3 back.
 */
class PreviewClickListener(
    private val fragment: PreviewGoogleClassroomFragment,
    private val target: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        with(fragment) {
            when (target) {
                0 -> {
                    val link = args.assignment.alternateLink
                    if (link.isNotEmpty()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
                1 -> binding.tvInstructions.expandOrCollapse()
                2 -> binding.attachmentsList.toggle()
                else -> findNavController().navigateUp()
            }
        }
    }
}
