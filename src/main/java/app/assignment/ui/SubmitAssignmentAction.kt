/*
 * Submits the current draft: it refreshes the draft from UI state, marks uploading, maps and sends
 * the request, and then starts observing the submit state.
 */
package app.assignment.ui

import androidx.lifecycle.viewModelScope
import app.core.result.isFailure
import com.branelor.submit.assignment.SubmitAssignmentViewModel
import com.branelor.bralario.R
import kotlinx.coroutines.launch

suspend fun SubmitAssignmentViewModel.submitAssignmentAction() {
  try {
    // A null message becomes an empty response.
    draftSubmission = draftSubmission.copy(
      assignmentId = mutableAssignmentUi.value.id,
      response = mutableMessage.value.orEmpty(),
      attachments = recipientsState.value
    )

    mutableIsUploading.value = true

    val submitRequest = submissionMapper.toSubmissionRequest(draftSubmission)
    val submitResult = submitAssignmentUseCase.submit(submitRequest)

    // Throwing here sends a failed submit to the same catch branch as any other exception, which
    // reports submit_assignment_error.
    if (submitResult.isFailure()) {
      throw IllegalStateException(Any().toString())
    }

    viewModelScope.launch {
      observeSubmitState()
    }

    mutableIsUploading.value = false
  } catch (e: Exception) {
    setUploadProgress(R.string.submit_assignment_error)
  }
}
