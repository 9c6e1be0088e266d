package app.chat.models

/**
 * A thread of a page of the class thread list, with its participants, before it is stored.
 */
data class ChatThreadEntity(
    val threadId: String,
    val title: String,
    val classId: String,
    val sectionId: String,
    val lastMessage: String,
    val unreadCount: Long,
    val createdAt: String,
    val updatedAt: String,
    val isArchived: Boolean,
    val messageCount: Int,
    val priority: Int,
    val participantCount: Int,
    val isMuted: Boolean,
    val labels: List<String>,
    val lastMessageAt: String,
    val status: String,
    val lastReadAt: String,
    val isRead: Boolean,
    val participants: List<Participant>,
    /** Who sent the last message ("Ann Lee"), which a row of an attachment names. */
    val sentBy: String = ""
) {
    /** A member of the thread. */
    data class Participant(
        val id: String,
        val userId: String,
        val firstName: String,
        val lastName: String,
        val role: String,
        val email: String,
        val avatarUrl: String,
        val isActive: Boolean
    )
}
