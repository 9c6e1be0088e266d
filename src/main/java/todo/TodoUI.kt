package todo

/** A to-do row of a class's materials list, keyed by [id]. */
data class TodoUI(val id: String)
