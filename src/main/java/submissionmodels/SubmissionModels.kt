package submissionmodels

import com.branelor.attachments.provider.domain.Attachment

/** Who or what made a history entry. */
enum class HistoryType {
    HISTORY_TYPE_UNSPECIFIED,
    HISTORY_TYPE_TEACHER_ACTION,
    HISTORY_TYPE_SUBMISSION,
    HISTORY_TYPE_ASSIGNMENT_EDIT,
    HISTORY_TYPE_ASSIGNMENT
}

/** The event a history entry records, in the order the history labels follow. */
enum class AssignmentSubmissionStatus {
    ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
    ASSIGNMENT_SUBMISSION_STATUS_CREATED,
    ASSIGNMENT_SUBMISSION_STATUS_SUBMITTED,
    ASSIGNMENT_SUBMISSION_STATUS_RESUBMITTED,
    ASSIGNMENT_SUBMISSION_STATUS_REVIEWED,
    ASSIGNMENT_SUBMISSION_STATUS_GRADE_PUBLISHED,
    ASSIGNMENT_SUBMISSION_STATUS_PUBLISHED,
    ASSIGNMENT_SUBMISSION_STATUS_DONE,
    ASSIGNMENT_SUBMISSION_STATUS_ASSIGNMENT_PUBLISHED
}

/** The action behind a history entry. */
enum class SubmissionStatusType {
    UNSPECIFIED,
    SUBMITTED,
    MARK_REVIEW_SUBMISSION_CONTENT,
    SAVED_GRADE,
    PUBLISHED,
    MARK_AS_DONE,
    EDITED_ASSIGNMENT
}

/** The message of a history entry: what was sent, the feedback, and its status and action. */
data class SubmissionMessage(
    val attachments: List<Attachment>,
    val content: String,
    val feedback: String,
    val grade: AssignmentSubmissionStatus,
    val submissionStatusType: SubmissionStatusType,
    val author: String
)

data class SubmissionHistory(
    val id: String,
    val historyType: HistoryType,
    val submissionMessage: SubmissionMessage,
    val createdAt: String
)

/** Every history entry of one submission, in the order the server sent them. */
data class SubmissionHistories(
    val submissionId: String,
    val submissionHistories: List<SubmissionHistory>
)
