package rum

/**
 * The view of a resource event.
 */
data class ViewResource(
    val id: String,
    val referrer: String?,
    val url: String,
    val name: String?
)
