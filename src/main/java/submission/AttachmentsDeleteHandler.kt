package submission

import app.attachment.AttachmentUI

/** A list of pending attachments that removes one once the user confirms. */
interface AttachmentsDeleteHandler {
    fun deleteAttachment(attachment: AttachmentUI)

    companion object {
        /** The row index used when none is known. */
        const val DEFAULT_INDEX = 0
    }
}
