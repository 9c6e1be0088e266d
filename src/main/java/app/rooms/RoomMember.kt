package app.rooms

/**
 * A member of the signed-in family's account: a student or guardian.
 */
data class RoomMember(
    val id: String,
    val first: String,
    val last: String,
    val role: String,
    val email: String
)
