package rum

/**
 * The ids of the user actions a long task belongs to.
 */
data class ActionList(
    val id: List<String>
)
