package participants

/** The participants of the user's chats: teachers, then students, then each student's guardians. */
data class ParticipantList(val participants: List<Any?>)
