package app.chat.threads

/**
 * A thread of the class thread list as the list's local store keeps it.
 */
data class LocalChatThread(
    val threadId: String,
    val title: String,
    val classId: String,
    val sectionId: String,
    val lastMessage: String,
    val unreadCount: Int,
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
    /** Who sent the last message ("Ann Lee"). */
    val sentBy: String = ""
)
