package filters

/**
 * One option of a feed filter: the feed (or section) id and its name.
 */
data class FilterOption(
    val id: Long,
    val name: String
) {
    companion object {
        @JvmStatic
        fun create(name: String?, id: Long?): FilterOption = FilterOption(id ?: 0L, name.orEmpty())
    }
}
