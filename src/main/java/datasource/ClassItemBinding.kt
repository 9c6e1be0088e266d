package datasource

import flows.NewsArticlesPagingSource
import mappers.ClassInfoMapper
import mappers.NewsUIMapper
import usecases.GetNewsArticlesUseCase

/**
 * Makes the news paging sources for the selected filter, and keeps the last one so that a new
 * filter can invalidate it.
 */
class ClassItemBinding(
    private val getNewsArticlesUseCase: GetNewsArticlesUseCase,
    private val newsUIMapper: NewsUIMapper
) {
    var filterId: Long? = null
    var pagingSource: NewsArticlesPagingSource? = null

    fun create(mapper: ClassInfoMapper): NewsArticlesPagingSource =
        NewsArticlesPagingSource(getNewsArticlesUseCase, newsUIMapper, filterId)
            .also { pagingSource = it }
}
