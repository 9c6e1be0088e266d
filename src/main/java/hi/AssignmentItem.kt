package hi

import app.attachment.AttachmentUI

/**
 * An assignment posted to the class stream; [classroomLink] is set for a Google Classroom
 * assignment, [dueDate] is the due date as the server sends it, or null.
 */
data class AssignmentItem(
    override val id: String = "",
    override val classId: String = "",
    override val title: String = "",
    override val description: String = "",
    override val attachments: List<AttachmentUI> = emptyList(),
    val classroomLink: String = "",
    val dueDate: String? = null,
) : StreamItem() {
    override val type: StreamItemType get() = StreamItemType.Assignment
}
