package app.rooms.wards

/** A ward as the sign-in flow reads it: the id selects the ward and loads its classes. */
data class UserRecordDomain(
    val id: String,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = ""
)
