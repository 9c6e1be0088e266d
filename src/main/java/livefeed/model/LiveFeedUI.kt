/*
 * A live-feed post for display: optional status, author, relative time text and avatar, plus its
 * images.
 */
package livefeed.model

import java.io.Serializable

data class LiveFeedUI(
    val id: Long,
    val status: String?,
    val author: String?,
    val timeAgo: String?,
    val avatar: String?,
    val liveFeedImages: List<LiveFeedImageUI>
): Serializable
