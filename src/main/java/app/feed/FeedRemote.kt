package app.feed

/** The remote a section's live feed pages come from (1-based pages, optionally one user's posts). */
interface FeedRemote {
    suspend fun fetchLiveFeed(page: Int, pageSize: Int, section: Long, userId: Long?): Any?
}
