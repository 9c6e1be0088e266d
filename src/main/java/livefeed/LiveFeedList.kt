/*
 * One page of live feed posts together with the total number of pages.
 */
package livefeed

data class LiveFeedList(
    val liveFeed: List<LiveFeed>,
    val totalPages: Int,
)
