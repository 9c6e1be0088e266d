package classmodel

/** A teacher of the class, as the class info screen lists them. */
data class Teacher(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = ""
)
