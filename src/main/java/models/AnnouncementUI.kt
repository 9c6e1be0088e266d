package models

import app.attachment.AttachmentUI

/** What kind of post a stream item is. */
enum class PostType {
    ANNOUNCEMENT,
    ASSIGNMENT
}

/**
 * An announcement as its detail screen shows it. The class and ward names are filled in after
 * mapping, from the stream's class and room.
 */
data class AnnouncementUI(
    val id: String = "",
    val classId: String = "",
    val title: String = "",
    val content: String = "",
    val createdAt: String = "",
    val attachments: List<AttachmentUI> = emptyList(),
    val type: PostType = PostType.ANNOUNCEMENT,
    var className: String = "",
    var wardName: String? = null
)
