package app.filters

/**
 * One selectable filter entry (a calendar, a class, a type), sent to the server by id.
 */
data class FilterItem(
    val id: Long,
    val name: String = ""
)
