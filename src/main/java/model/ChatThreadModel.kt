package model

import com.branelor.chat.provider.domain.models.Message

/**
 * A chat thread of the domain layer.
 */
data class ChatThreadModel(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: String,
    val lastMessage: Message,
    val participants: List<Participant>,
    val unreadMessages: Boolean,
    val unreadMessagesCount: Int,
    val totalParticipantsCount: Int,
    val flaggedMessageCount: Int,
    val createdBy: String,
    val lastMessageReadAt: Long,
    val showTranslateBanner: Boolean,
    /** THREAD_TYPE_BROADCAST or a regular thread's type, as the thread's DTO gives it. */
    val threadType: String = "",
    /** Whether the thread's messages are shown translated. */
    val translateMessages: Boolean = false
)
