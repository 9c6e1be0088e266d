package format

/**
 * A web link as shown to the user: without the scheme, "www." and a trailing slash.
 */
object LinkFormatter {
    @JvmStatic
    fun format(link: String?): String {
        if (link.isNullOrBlank()) return ""
        return link.trim()
            .replaceFirst(Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://"), "")
            .removePrefix("www.")
            .removeSuffix("/")
    }
}
