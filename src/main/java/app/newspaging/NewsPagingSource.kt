/*
 * Loads news articles for paging. Each load asks the repository for one page of the section, turns
 * a thrown exception or an unsuccessful or empty reply into an error, and returns the neighbouring
 * page numbers as keys.
 */
package app.newspaging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.newsdata.NewsRepository
import app.organization.OrganizationRepository
import com.branelor.media.news.provider.repository.remote.api.models.NewsArticleResponse

/**
 * The articles of a news section page by page (1-based): the section [classId], or the current
 * school's when it is null.
 */
class NewsPagingSource(
    private val repository: NewsRepository,
    private val organizationRepository: OrganizationRepository,
    private val classId: Long?,
) : PagingSource<Int, NewsArticleResponse>() {

    override fun getRefreshKey(state: PagingState<Int, NewsArticleResponse>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Steps back from a neighbour of the closest page: prevKey 2 gives page 3, or with no
            // prevKey, nextKey 4 gives page 3.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsArticleResponse> {
        val page = params.key ?: 1
        val section = classId ?: organizationRepository.getCurrentSchool().state
        val response = try {
            repository.fetchArticles(section, null, page, params.loadSize)
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            return LoadResult.Error(IllegalStateException("News could not be loaded: ${response.code()}"))
        }
        // Without meta, the current page counts as the last, so no next key is given; page 3 of 5
        // gives prev 2 and next 4.
        val totalPages = body.meta?.totalPages ?: page
        return LoadResult.Page(
            body.articles.orEmpty(),
            if (page > 1) page - 1 else null,
            if (page < totalPages) page + 1 else null,
        )
    }
}
