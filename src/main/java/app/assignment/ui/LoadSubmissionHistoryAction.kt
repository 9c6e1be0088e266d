package app.assignment.ui

import app.assignment.model.SubmissionDetailsUI
import app.assignment.model.SubmissionHistoryUI
import app.core.extensions.formatDate
import app.core.extensions.formatTime
import app.core.result.asSuccess
import app.core.result.isFailure
import com.branelor.submit.assignment.SubmissionHistoryViewModel

suspend fun SubmissionHistoryViewModel.loadSubmissionHistoryAction() {
  val submissionDetails = getSubmissionHistoryUseCase.execute(submissionArgs.submission.id)
  // On failure the function returns and submissionsFlow keeps its previous value.
  if (submissionDetails.isFailure()) return

  // Entries keep the order of the returned history.
  submissionsFlow.value =
    submissionDetails.asSuccess().result.submissionHistory.map {
      val assignmentSubmissionUI = SubmissionDetailsUI(
        it.submission.type,
        submissionMapper.toAttachments(it.submission.attachments), it.submission.content,
        it.submission.grade,
        it.submission.feedback,
        it.submission.points
      )
      // The label is the formatted date, then " at ", then the formatted time.
      SubmissionHistoryUI(
        it.id,
        it.status,
        assignmentSubmissionUI,
        "${
          it.date.formatDate(true)
        }" + " at " + it.date.formatTime()
      )
    }
}
