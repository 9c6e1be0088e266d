/*
 * Emits the loading state once on the view model's event stream.
 */
package app.assignment.ui

import com.branelor.submit.assignment.SubmitAssignmentViewModel

internal suspend fun SubmitAssignmentViewModel.observeSubmitStateContinuation() {
    sendEvents.emit(LoadingState.INSTANCE)
}
