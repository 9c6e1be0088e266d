package rum

/**
 * The view a RUM event happened in, with whether the app was in the foreground.
 */
data class ViewSnapshot(
    val id: String,
    val referrer: String?,
    val url: String,
    val name: String?,
    val inForeground: Boolean?
)
