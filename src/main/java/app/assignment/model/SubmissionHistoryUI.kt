package app.assignment.model

import app.attachment.AttachmentUI
import submissionmodels.AssignmentSubmissionStatus
import submissionmodels.HistoryType
import submissionmodels.SubmissionStatusType

/** A history entry's event and the action behind it; the row's label and icon follow them. */
data class SubmissionStatusUI(
    val event: AssignmentSubmissionStatus,
    val statusType: SubmissionStatusType
)

/** What a history entry carries: the submitted text and files and the teacher's feedback. */
data class SubmissionDetailsUI(
    val type: HistoryType,
    val attachments: List<AttachmentUI>,
    val content: String,
    val grade: AssignmentSubmissionStatus,
    val feedback: String,
    val author: String
) {
    /** The entry's text: the submitted content. */
    val text: String get() = content

    /** The line above the text: who made the entry. */
    val label: String get() = author
}

/** One row of the submission history: its status, its details and when it happened. */
data class SubmissionHistoryUI(
    val id: String,
    val status: SubmissionStatusUI,
    val submission: SubmissionDetailsUI,
    val date: String,
    /** When it happened, as the server gave it (UTC). */
    val createdAt: String = ""
) {
    val type: HistoryType get() = submission.type

    val attachments: List<AttachmentUI> get() = submission.attachments

    /** The row's date line. */
    val statusText: String get() = date

    val item: SubmissionDetailsUI get() = submission
}
