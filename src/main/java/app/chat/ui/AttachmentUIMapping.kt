package app.chat.ui

import app.attachment.AttachmentUI
import app.mapper.AttachmentsUIDataMapper
import com.branelor.attachments.provider.domain.Attachment

/** A picked attachment (from the attachments sheet) as the sender box shows it. */
internal fun AttachmentsUIDataMapper.map(attachment: Attachment): AttachmentUI =
    AttachmentUI(
        id = attachment.id,
        fileName = attachment.fileName,
        url = attachment.url,
        mimeType = attachment.mimeType,
        fileSize = attachment.size.toString(),
    )
