/*
 * Pairs a list of articles with a total page count.
 */
package news

data class NewsArticles(
    val articles: List<NewsArticle>,
    val totalPages: Int
)
