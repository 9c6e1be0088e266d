package app.chat.threadinfo

/**
 * A thread of the class thread list as the mapper builds it from the API's thread, before it
 * becomes a row ([app.chat.ChatUI]) or a thread header ([com.branelor.chat.ui.models.ThreadUI]).
 */
data class ChatStatusData(
    val id: String,
    val stickyId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentVisibility: String,
    val messageBody: String,
    val participants: List<ParticipantEntity>,
    val timestamp: String,
    val participantCount: Int,
    val isUnread: Boolean,
    val isFlagged: Int,
    val isRead: Boolean,
    val cardVisibility: List<String>,
    val senderName: String,
    val lastAccessTime: Long,
    val threadType: String,
    val isTranslationEnabled: Boolean,
    val showTranslateBanner: Boolean,
    /** The API's unreadMessagesCount. */
    val unreadCount: Int = 0
)
