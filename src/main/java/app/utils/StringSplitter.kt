package app.utils

/** Text matching for search fields. */
object StringSplitter {
    /** Whether [text] holds [query]; a missing text holds nothing but an empty query. */
    @JvmStatic
    fun containsText(text: CharSequence?, query: CharSequence, ignoreCase: Boolean): Boolean =
        (text ?: "").contains(query, ignoreCase)
}
