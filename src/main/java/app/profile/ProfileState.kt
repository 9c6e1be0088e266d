package app.profile

/** The signed-in user (or selected student) shown at the top of the rooms menu. */
data class ProfileState(
    val name: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val nameInitials: String = "",
    val showStudentDetails: Boolean = false
)
