/*
 * Holds one news article's text, author, image and link fields as an immutable value.
 */
package news

data class NewsArticle(
    val id: Long,
    val title: String,
    val content: String,
    val contentText: String,
    val timeAgo: String,
    val author: String,
    val authorAvatar: String,
    val coverImage: String,
    val link: String,
    val galleryImages: List<String>
)
