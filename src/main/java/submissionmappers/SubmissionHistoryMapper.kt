/*
 * Turns a domain SubmissionHistory into the SubmissionHistoryUI that a history row shows. map
 * copies the entry's id and type. It splits the message into a status (the grade plus the status
 * type) and a details block, and converts each attachment through toAttachments. It also keeps the
 * raw createdAt beside a display date built by formatDate.
 */
package submissionmappers

import app.assignment.model.SubmissionDetailsUI
import app.assignment.model.SubmissionHistoryUI
import app.assignment.model.SubmissionStatusUI
import app.attachment.AttachmentUI
import com.branelor.attachments.provider.domain.Attachment
import submissionmodels.SubmissionHistory
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Maps submission history entries to the rows of the history screen. */
open class SubmissionHistoryMapper {

    /**
     * Attachment.type becomes the UI mimeType, and the list keeps its order.
     */
    fun toAttachments(attachments: List<Attachment>): List<AttachmentUI> = attachments.map {
        AttachmentUI(
            id = it.id,
            fileName = it.fileName,
            url = it.url,
            mimeType = it.type,
            isFlagged = it.isFlagged
        )
    }

    fun map(history: SubmissionHistory): SubmissionHistoryUI = SubmissionHistoryUI(
        id = history.id,
        status = SubmissionStatusUI(
            history.submissionMessage.grade,
            history.submissionMessage.submissionStatusType
        ),
        submission = SubmissionDetailsUI(
            type = history.historyType,
            attachments = toAttachments(history.submissionMessage.attachments),
            content = history.submissionMessage.content,
            grade = history.submissionMessage.grade,
            feedback = history.submissionMessage.feedback,
            author = history.submissionMessage.author
        ),
        date = formatDate(history.createdAt),
        createdAt = history.createdAt
    )

    /** "2024-03-05T14:07:00.000Z" becomes "Mar 5, 2024 at 2:07 PM" (device zone); unparsable text is kept. */
    private fun formatDate(createdAt: String): String {
        val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return try {
            // Only the first 19 characters are parsed, so the milliseconds and the zone suffix are
            // dropped and the time is read as UTC.
            val date = parser.parse(createdAt.take(19)) ?: return createdAt
            SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date) + " at " +
                SimpleDateFormat("h:mm a", Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            // Text too short to parse, or in another shape, lands here and is shown unchanged.
            createdAt
        }
    }
}
