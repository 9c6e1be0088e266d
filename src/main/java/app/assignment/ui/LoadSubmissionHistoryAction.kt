/*
 * Loads the submission histories for the current submission id and publishes them to _submissions,
 * mapping each one through submissionMapper; on failure the previous value stays.
 */
package app.assignment.ui

import app.core.result.asSuccess
import app.core.result.isFailure
import com.branelor.submit.assignment.SubmissionHistoryViewModel

suspend fun SubmissionHistoryViewModel.loadSubmissionHistoryAction() {
  val submissionDetails = getSubmissionHistoryUseCase.execute(submissionArgs.submission.id)
  if (submissionDetails.isFailure()) return

  _submissions.value =
    submissionDetails.asSuccess().value.submissionHistories.map { submissionMapper.map(it) }
}
