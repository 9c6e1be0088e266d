package draft

import app.attachment.AttachmentUI

/**
 * What the student is about to hand in: the assignment, the answer text and the attachments
 * (files and links). [title] and [recipients] are the text and attachments last saved, against
 * which the screen tells whether there are unsaved changes.
 */
data class DraftSubmission(
    val assignmentId: String = "",
    val title: String = "",
    val recipients: List<AttachmentUI> = emptyList(),
    val response: String = "",
    val attachments: List<AttachmentUI> = emptyList()
)
