package app.chat.participants

/**
 * A participant of a thread of the class thread list, as the list's local store keeps it: one row
 * per thread and participant.
 */
data class ParticipantEntity(
    val id: String,
    val threadId: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val role: String,
    val email: String,
    val avatarUrl: String,
    val wards: String,
    val isActive: Boolean
)
