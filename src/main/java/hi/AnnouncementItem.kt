package hi

import app.attachment.AttachmentUI

/** An announcement of the class stream; [seen] is false until the server has it marked seen. */
data class AnnouncementItem(
    override val id: String = "",
    override val classId: String = "",
    override val title: String = "",
    override val description: String = "",
    override val attachments: List<AttachmentUI> = emptyList(),
    val createdAt: String = "",
    val seen: Boolean = false,
) : StreamItem() {
    override val type: StreamItemType get() = StreamItemType.Announcement
}
