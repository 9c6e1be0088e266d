/*
 * Fetches a submission's history from the API and maps the nullable response DTOs into domain
 * models, returning the outcome as a Status. Every failure path (a thrown call, a non-success
 * response or a missing body) collapses into Failure(UnknownError), so callers cannot tell them
 * apart. Nulls inside a successful body become empty strings, false or fallback enum values.
 */
package app.submit.history

import com.branelor.attachments.provider.domain.Attachment
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import submissionapi.SubmissionHistoryApi
import submissionmappers.SubmissionHistoryMapper
import submissionmodels.AssignmentSubmissionStatus
import submissionmodels.HistoryType
import submissionmodels.SubmissionHistories
import submissionmodels.SubmissionHistory
import submissionmodels.SubmissionMessage
import submissionmodels.SubmissionStatusType

class SubmissionHistoryRepository(
    private val api: SubmissionHistoryApi,
    private val mapper: SubmissionHistoryMapper,
) {
    /**
     * The history entries are built in response order and returned with the body's submissionId,
     * which is empty when absent.
     */
    suspend fun fetchSubmissionHistory(submissionId: String): Status<SubmissionHistories> {
        val response = try {
            api.getSubmissionHistories(submissionId)
        } catch (e: Exception) {
            // Returning from the catch ends the function early, so the code after the try only
            // ever sees a response.
            return Failure(UnknownError)
        }
        return if (response.isSuccessful) {
            // A successful status with no body still counts as a failure.
            val body = response.body() ?: return Failure(UnknownError)
            val submissionHistories: MutableList<SubmissionHistory> = mutableListOf()
            // A missing history list produces a Success with no entries; missing attachments give
            // an empty list, and an attachment's mimeType is stored as its type with a null flag
            // read as false.
            body.submissionHistories?.forEach { submissionHistory ->
                submissionHistories.add(
                    SubmissionHistory(
                        id = submissionHistory.id.orEmpty(),
                        historyType = HistoryType.valueOf(submissionHistory.historyType.orEmpty()),
                        submissionMessage = SubmissionMessage(
                            attachments = mutableListOf<Attachment>().also { attachments ->
                                submissionHistory.message?.attachments?.forEach { attachment ->
                                    attachments.add(
                                        Attachment(
                                            id = attachment.id.orEmpty(),
                                            fileName = attachment.fileName.orEmpty(),
                                            url = attachment.url.orEmpty(),
                                            type = attachment.mimeType.orEmpty(),
                                            isFlagged = attachment.isFlagged ?: false
                                        )
                                    )
                                }
                            },
                            content = submissionHistory.message?.content.orEmpty(),
                            feedback = submissionHistory.message?.feedback.orEmpty(),
                            // Unknown or missing values fall back to the published state
                            grade = runCatching {
                                AssignmentSubmissionStatus.valueOf(submissionHistory.message?.status ?: "PUBLISHED")
                            }.getOrDefault(AssignmentSubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_PUBLISHED),
                            submissionStatusType = runCatching {
                                // valueOf matches constant names exactly and case-sensitively, so
                                // an action such as published in lower case also takes the
                                // PUBLISHED fallback.
                                SubmissionStatusType.valueOf(submissionHistory.message?.action ?: "PUBLISHED")
                            }.getOrDefault(SubmissionStatusType.PUBLISHED),
                            author = submissionHistory.message?.author.orEmpty(),
                        ),
                        createdAt = submissionHistory.createdAt.orEmpty()
                    )
                )
            }
            Success(
                SubmissionHistories(
                    submissionId = body.submissionId.orEmpty(),
                    submissionHistories = submissionHistories
                )
            )
        } else {
            Failure(UnknownError)
        }
    }
}
