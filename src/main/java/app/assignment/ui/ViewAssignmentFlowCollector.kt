/*
 * Handles values emitted by a flow, choosing the behaviour by flowCode. Code 0 treats each value
 * as a message id, enqueues a one-time AssignmentMessageThreadWorker with it, and watches that
 * work's state through ViewAssignmentObserver code 1. Any other code treats the values as
 * FormState and shows snackbars.
 */
package app.assignment.ui

import androidx.navigation.fragment.findNavController
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.workDataOf
import app.core.extensions.showSnackbar
import com.branelor.submit.assignment.ViewAssignmentFragment
import com.branelor.submit.assignment.worker.AssignmentMessageThreadWorker
import com.branelor.bralario.R
import kotlinx.coroutines.flow.FlowCollector

class ViewAssignmentFlowCollector(
  private val viewAssignmentFragment: ViewAssignmentFragment,
  private val flowCode: Int
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    when (flowCode) {
      0 -> {
        val messageId = value as String
        val work = OneTimeWorkRequestBuilder<AssignmentMessageThreadWorker>().setInputData(
          workDataOf("message_id" to messageId)
        ).build()
        viewAssignmentFragment.lazyRouter.value.enqueue(work)

        // The observation is tied to viewLifecycleOwner, so updates stop when the fragment's view
        // is destroyed.
        viewAssignmentFragment.lazyRouter.value.getWorkInfoByIdLiveData(work.id)
          .observe(viewAssignmentFragment.viewLifecycleOwner, ViewAssignmentObserver(viewAssignmentFragment, 1))
      }
      else -> {
        val formState = value as FormState
        if (formState is LoadingState) {
          viewAssignmentFragment.binding.root.showSnackbar(R.string.submit_assignment_success)
        } else if (formState is IdleState) {
          viewAssignmentFragment.binding.root.showSnackbar(R.string.message_sent)
          viewAssignmentFragment.findNavController().navigateUp()
        }
      }
    }
  }
}
