package rum

/**
 * The ids of the user actions a resource load belongs to.
 */
data class ActionSource(
    val id: List<String>
)
