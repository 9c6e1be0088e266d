package wardmodels

/** A parent's child (ward) whose classes the parent follows. */
data class Ward(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = ""
) {
    /** The ward's id: its user id. */
    val id: String get() = userId
}
