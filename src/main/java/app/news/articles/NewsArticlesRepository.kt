/*
 * Fetches one page of news articles for an entity, optionally narrowed by tag, and maps the
 * transport response into a page of domain articles. fetchNewsArticles makes the call and hands
 * the response to handleNewsArticlesResponse, and every failure, whether a thrown exception, a
 * non-success HTTP status or a missing body, ends as Failure(UnknownError) with no cause kept.
 */
package app.news.articles

import app.core.status.Status as ApiResult
import app.core.status.Failure
import app.core.status.Success
import app.core.status.UnknownError
import com.branelor.media.news.provider.repository.remote.api.models.NewsArticlesResponse
import conversions.toArticleId
import retrofit2.Response
import news.NewsArticle
import news.NewsArticlePage
import newsapi.NewsArticlesApi
import newsmappers.EventMapper

class NewsArticlesRepository(
    private val api: NewsArticlesApi,
    private val mapper: EventMapper,
) {

    suspend fun fetchNewsArticles(
        currentPage: Int,
        pageSize: Int,
        entityCid: Long,
        tagCid: Long?,
    ): ApiResult<NewsArticlePage> {
        val apiResponse = try {
            // Arguments are positional, so their order must match the api method's parameters:
            // entity, tag, page, size.
            api.fetchArticles(
                entityCid,
                tagCid,
                currentPage,
                pageSize,
            )
        } catch (exception: Exception) {
            return Failure(UnknownError)
        }
        return handleNewsArticlesResponse(apiResponse)
    }

    private fun handleNewsArticlesResponse(apiResponse: Response<NewsArticlesResponse>): ApiResult<NewsArticlePage> {
        return when {
            apiResponse.raw().isSuccessful -> {
                val body = apiResponse.body() ?: return Failure(
                    UnknownError,
                )
                // A missing articles list gives an empty page rather than a failure, and each
                // absent text field becomes an empty string, so these fields are never null.
                val articles = body.articles?.map { news ->
                    NewsArticle(
                        id = toArticleId(news.id),
                        title = news.title ?: "",
                        content = news.content ?: "",
                        contentText = news.contentText ?: "",
                        timeAgo = news.timeAgo ?: "",
                        author = news.author ?: "",
                        authorAvatar = news.authorAvatar ?: "",
                        coverImage = news.coverImage ?: "",
                        link = news.link ?: "",
                        galleryImages = news.galleryImages ?: emptyList(),
                    )
                } ?: emptyList()
                // The next page is worked out by the mapper from body.meta, not from currentPage.
                val nextPage = mapper.metaMapper.nextPage(body.meta)
                Success(NewsArticlePage(articles, nextPage))
            }

            else -> Failure(UnknownError)
        }
    }
}
