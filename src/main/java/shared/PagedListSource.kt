package shared

/**
 * A paged list's source factory: what the list pages (its repository and the current school it
 * follows), the query it is filtered by, and the paging source made last, which a refresh
 * invalidates.
 */
class PagedListSource(
    val repository: Any?,
    val classRepository: Any?,
) {
    var query: String? = null
    var pagingSource: Any? = null
}
