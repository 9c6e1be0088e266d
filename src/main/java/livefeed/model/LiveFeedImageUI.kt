/*
 * One live-feed image: its id, URL, optional alt text and size.
 */
package livefeed.model

data class LiveFeedImageUI(
    val id: Long,
    val url: String,
    val altText: String?,
    val height: Int,
    val width: Int
)
