package app.login.session

/**
 * One loaded page: the number of items before and after it, the keys of the pages around it
 * (null where there is none) and its items.
 */
data class PageResult(
    val itemsBefore: Int,
    val itemsAfter: Int,
    val prevKey: String?,
    val nextKey: String?,
    val items: List<Any?>,
)
