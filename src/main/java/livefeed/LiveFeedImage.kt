/*
 * One image attached to a live feed post, with its URL, alt text, height and width.
 */
package livefeed

data class LiveFeedImage(
    val id: Long,
    val url: String,
    val altText: String,
    val height: Int,
    val width: Int,
)
