/*
 * Flow collector for the submit-assignment screen. Index 0 turns each emitted message id into a
 * one-time AssignmentMessageThreadWorker request, enqueues it and hands its WorkInfo updates to
 * AssignmentResultHandler index 4. Other indices treat the value as a FormState and show a
 * snackbar.
 */
package app.assignment.ui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.ui.util.showSnackbar
import com.branelor.submit.assignment.SubmitAssignmentFragment
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import com.branelor.bralario.R
import kotlinx.coroutines.flow.FlowCollector

// index selects which of the fragment's flows this collector handles
class AssignmentMessageHandler(
    private val fragment: SubmitAssignmentFragment,
    private val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {

            0 -> {
                // The value must be a String message id; any other type throws ClassCastException
                // here.
                val createMessageWork = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>()
                    .setInputData(
                        workDataOf(
                            "message_id" to (value as String),
                        )
                    )
                    .build()

                fragment.workManager.enqueue(createMessageWork)

                // Observation is bound to the view lifecycle owner, so updates stop once the
                // fragment's view is destroyed.
                fragment.workManager
                    .getWorkInfoByIdLiveData(createMessageWork.id)
                    .observe(fragment.viewLifecycleOwner, Observer(AssignmentResultHandler(fragment, 4)))
            }

            else -> {
                // LoadingState shows the success message and leaves the screen, IdleState only
                // confirms the message was sent, and other states are ignored.
                when (value as FormState) {
                    is LoadingState -> {
                        showSnackbar(
                            view = fragment.binding.root,
                            message = R.string.submit_assignment_success,
                        )

                        fragment.findNavController().navigateUp()
                    }

                    is IdleState -> {
                        showSnackbar(
                            view = fragment.binding.root,
                            message = R.string.message_sent,
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
