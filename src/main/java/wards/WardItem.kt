package wards

/**
 * A ward (or class) row of the rooms menu: name with initials and photo url; selected marks the
 * current one and changes as rows are tapped.
 */
data class WardItem(
    val id: String,
    val name: String,
    val initials: String = "",
    val role: String = "",
    val email: String = "",
    var selected: Boolean = false,
    val url: String = ""
) {
    val isSelected: Boolean get() = selected

    val nameInitials: String get() = initials
}
