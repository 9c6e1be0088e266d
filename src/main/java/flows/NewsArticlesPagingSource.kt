/*
 * Loads news articles page by page for the paging library, with pages numbered from 1. Each load
 * asks the use case for the source id, page and load size, then maps the returned articles to UI
 * models. A failed result becomes a load error.
 */
package flows

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.branelor.media.news.ui.model.NewsUI
import mappers.NewsUIMapper
import news.NewsArticles
import app.flags3.Success
import results.isSuccess
import usecases.GetNewsArticlesUseCase

class NewsArticlesPagingSource(
    val getNewsArticlesUseCase: GetNewsArticlesUseCase,
    val mapper: NewsUIMapper,
    val sourceId: Long?
) : PagingSource<Int, NewsUI>() {

    override fun getRefreshKey(state: PagingState<Int, NewsUI>) =
        state.anchorPosition?.let { anchorPosition ->
            val closestPage = state.closestPageToPosition(anchorPosition)
            // Picks the page holding the anchor: a page with prevKey 2 refreshes page 3, and a
            // first page with nextKey 2 refreshes page 1.
            closestPage?.prevKey?.plus(1) ?: closestPage?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NewsUI> {
        // A null key marks the first load, which starts at page 1.
        val page = params.key ?: 1
        val result = getNewsArticlesUseCase(sourceId, page, params.loadSize)
        if (!result.isSuccess()) {
            return LoadResult.Error(Exception())
        }
        val data = (result as Success<*>).data as NewsArticles
        val articles = data.articles.map { newsArticle ->
            NewsUI(
                newsArticle.id,
                newsArticle.title,
                newsArticle.content,
                newsArticle.contentText,
                newsArticle.timeAgo,
                newsArticle.author,
                newsArticle.authorAvatar,
                newsArticle.coverImage,
                newsArticle.link,
                newsArticle.galleryImages
            )
        }
        val prevKey = if (page > 1) page - 1 else null
        // With 5 total pages, page 5 has no next key and ends the list. A total of 0 makes page 1
        // the last.
        val nextKey = if (page >= data.totalPages) null else page + 1
        // itemsBefore counts earlier pages as full: page 3 with load size 20 reports 40 items
        // before. Int.MIN_VALUE leaves the count after this page undefined.
        return LoadResult.Page(
            data = articles,
            itemsBefore = (prevKey ?: 0) * params.loadSize,
            itemsAfter = Int.MIN_VALUE,
            prevKey = prevKey,
            nextKey = nextKey
        )
    }
}
