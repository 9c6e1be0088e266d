package selection

import items.IdName

/**
 * A row of the notification group picker: a group of a school, or (with no schoolId) the header
 * of a school. Two rows are equal when their name and id are.
 */
class GroupSelectionItem(
    name: String,
    id: Long,
    val schoolId: Long? = null,
    val isSelected: Boolean = false,
) : IdName(name, id)
