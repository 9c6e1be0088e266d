package app.assignment.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import app.attachment.AttachmentUI
import com.branelor.bralario.R
import com.branelor.submit.assignment.SubmissionUI

/** Where the submission history screen leads: an attachment, the provider page, the details. */
object SubmissionHistoryFragmentDirections {

    private class Directions(override val actionId: Int, override val arguments: Bundle) : NavDirections

    /** A Google Docs or Drive attachment, shown by the Google attachment screen. */
    fun actionSubmissionHistoryFragmentToGoogleAttachmentFragment(attachment: AttachmentUI): NavDirections =
        Directions(
            R.id.action_submissionHistoryFragment_to_googleAttachmentFragment,
            Bundle().apply { putParcelable("attachment", attachment) }
        )

    /** Any other attachment, opened at its url in the provider's page. */
    fun actionSubmissionHistoryFragmentToProviderHostFragment(title: String, url: String): NavDirections =
        Directions(
            R.id.action_submissionHistoryFragment_to_providerHostFragment,
            Bundle().apply {
                putString("title", title)
                putString("url", url)
            }
        )

    fun actionSubmissionHistoryFragmentToSubmissionHistoryDetailFragment(
        submission: SubmissionUI?,
        assignmentDueDate: String?
    ): NavDirections = Directions(
        R.id.action_submissionHistoryFragment_to_submissionHistoryDetailFragment,
        Bundle().apply {
            putParcelable("submission", submission)
            putString("assignmentDueDate", assignmentDueDate)
        }
    )
}

/** Navigates only when the current destination knows the action, so a double tap cannot crash. */
fun View.navigateSafe(directions: NavDirections) {
    val navController = findNavController()
    if (navController.currentDestination?.getAction(directions.actionId) != null) {
        navController.navigate(directions)
    }
}
