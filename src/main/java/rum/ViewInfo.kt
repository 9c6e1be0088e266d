package rum

/**
 * The view of a long-task event.
 */
data class ViewInfo(
    val id: String,
    val referrer: String?,
    val url: String,
    val name: String?
)
