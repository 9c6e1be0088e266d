package app.chat

import com.branelor.bralario.R

data class ChatUI(
    val id: String,
    val title: String,
    val attachmentCount: String,
    val timeAgo: String,
    val unreadMessages: Boolean,
    val unreadMessagesCount: Int,
    val participants: List<ParticipantUI>,
    val lastMessage: String,
    val totalParticipants: Int,
    val flaggedMessageCount: Int,
    val isFlagged: Boolean,
    val wards: List<String>,
    val sentBy: String,
    val threadType: String,
    val lastMessageReadAt: Long,
    val translateMessages: Boolean,
    val showTranslateBanner: Boolean

) {
    /**
     * Computed once, when the instance is built.
     */
    val participantNames: String =
        participants.joinToString(transform = ParticipantSelector.joinNames)

    /**
     * split always returns at least one element, so this is never null. For "Ann Lee,Bob Ray" it
     * is "Ann Lee", and for an empty title it is "".
     */
    private val firstTitlePart = title.split(",").firstOrNull()

    private val senderParticipant = participants.firstOrNull { firstTitlePart == it.fullName }

    val senderAvatar = senderParticipant?.avatar ?: ""
    /**
     * Falls back to the title's first part when no participant's full name matches it.
     */
    val senderName = senderParticipant?.fullName ?: firstTitlePart ?: ""
    val roleLabelRes = senderParticipant?.role ?: R.string.staff_participant
    /**
     * Nothing is trimmed, so "Ann Lee, Bob Ray" gives " Bob Ray" with its leading space.
     */
    val recipientName =
        title.split(",")
            .lastOrNull() ?: ""

    val lastParticipantAvatar = participants.lastOrNull()?.avatar ?: ""

    /** What the row shows as its content: the last message. The list's diff compares it. */
    val content: String get() = lastMessage

    /** The row's read state: the unread count. The list's diff compares it. */
    val status: Int get() = unreadMessagesCount
}
