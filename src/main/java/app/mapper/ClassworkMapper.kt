package app.mapper

import app.attachment.AttachmentUI
import com.branelor.attachments.provider.domain.Attachment

/**
 * Maps classwork attachments to their list rows.
 */
object ClassworkMapper {
    /** A picked or uploaded file as an attachment row; a file not yet uploaded shows its local path. */
    @JvmStatic
    fun toAttachmentUI(attachment: Attachment): AttachmentUI =
        AttachmentUI(
            id = attachment.id,
            fileName = attachment.fileName,
            url = if (attachment.isUploaded) attachment.url else attachment.path.orEmpty(),
            mimeType = attachment.mimeType,
            fileSize = attachment.fileSize.toString(),
            isFlagged = attachment.isFlagged
        )
}
