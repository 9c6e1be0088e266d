package app.chat

/**
 * The analytics properties of a chat event: the class, the thread and its type ("Regular" or
 * "Broadcast"), the message type, and for a new thread its number of participants.
 */
data class SentMessageParams(
    val classId: String = "",
    val threadId: String = "",
    val threadType: String = "",
    val messageType: String = "",
    val numberOfParticipants: String = ""
)
