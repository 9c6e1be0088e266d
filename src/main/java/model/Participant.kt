package model

/**
 * A chat participant of the domain layer. wards is the joined names of a guardian's students.
 */
data class Participant(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val participantType: String = "",
    val guardians: List<Participant> = emptyList(),
    val wards: String = "",
    val lastMessageReadAt: Long = 0L,
    val translateMessages: Boolean = false
)
