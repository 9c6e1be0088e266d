package news

/**
 * One page of articles and the number of the next page, null on the last one.
 */
data class NewsArticlePage(
    val articles: List<NewsArticle>,
    val nextPage: Int?
)
