package selection

/**
 * A row of the notification group picker: a group of a school, or (with no schoolId) the header
 * of a school.
 */
data class GroupSelectionItem(
    val name: String,
    val id: Long,
    val schoolId: Long? = null,
    val isSelected: Boolean = false,
)
