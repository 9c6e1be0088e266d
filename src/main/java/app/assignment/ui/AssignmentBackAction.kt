/*
 * Zero-argument action for the submit-assignment screen: index 0 calls uploadAttachments and
 * navigates up, while other indices return the WorkManager instance.
 */
package app.assignment.ui

import androidx.navigation.fragment.findNavController
import androidx.work.WorkManager
import com.branelor.submit.assignment.SubmitAssignmentFragment

// index 0 confirms leaving the screen; any other index supplies the WorkManager
class AssignmentBackAction(
    private val fragment: SubmitAssignmentFragment,
    private val index: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (index) {
            0 -> with(fragment) {
                viewModel.uploadAttachments()

                fragment.findNavController().navigateUp()
                // Unit gives this branch a value for the Any result.
                Unit
            }

            else -> WorkManager.getInstance(fragment.requireContext())
        }
}
