package shared

/**
 * The live feed's source factory: the feed's use case and item mapper, the api and the current
 * school the pages follow, the class filter, and the paging source made last, which a refresh
 * invalidates.
 */
class LiveFeedSource {
    var getLiveFeedListUseCase: Any? = null
    var mapper: Any? = null
    var repository: Any? = null
    var classRepository: Any? = null
    var classId: Long? = null
    var pagingSource: Any? = null
}
