package streams

import app.attachment.AttachmentUI

/**
 * One announcement stream of a class, as the streams API returns it.
 */
data class Stream(
    val id: String = "",
    val classId: String = "",
    val title: String = "",
    val body: String = "",
    val createdAt: String = "",
    val attachments: List<AttachmentUI> = emptyList()
)
