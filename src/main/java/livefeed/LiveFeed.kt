/*
 * One live feed post with its author, status text, relative time, avatar and attached images.
 */
package livefeed

data class LiveFeed(
    val id: Long,
    val status: String,
    val author: String,
    val timeAgo: String,
    val avatar: String,
    val liveFeedImages: List<LiveFeedImage>,
)
