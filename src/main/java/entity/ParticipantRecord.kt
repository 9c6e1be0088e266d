package entity

/**
 * A stored chat participant of one thread (the participants table row that DataMapper maps to and
 * from the chat model).
 */
data class ParticipantRecord(
    val userId: String,
    val threadId: String,
    val participantId: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val avatarUrl: String?,
    val participantType: String?,
    val wards: String?,
    val translateMessages: Boolean?
)
