package app.chat.threadinfo

/**
 * A participant of a thread of the class thread list; [type] is the API's participant type
 * (PARTICIPANT_TYPE_STAFF, PARTICIPANT_TYPE_STUDENT, or a guardian's).
 */
data class ParticipantEntity(
    val id: String,
    val userId: String,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String,
    val email: String,
    val type: String,
    val isTranslationEnabled: Boolean
)
