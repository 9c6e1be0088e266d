package app.chat.participants

/**
 * Links a thread of the class thread list to one of its participants.
 */
data class ThreadParticipantCrossRef(
    val threadId: String,
    val id: String
)
