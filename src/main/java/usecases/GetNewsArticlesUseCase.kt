package usecases

import app.core.status.Success as StatusSuccess
import app.flags3.EmptyResult
import app.flags3.FeatureFlagHolder
import app.flags3.Success
import app.news.articles.NewsArticlesRepository
import app.school.CurrentSectionUseCase
import news.NewsArticles

/**
 * One page of the current news section's articles, optionally for one filter (tag). The page
 * count follows the server's next page: without one, this page is the last. A failed request
 * gives EmptyResult.
 */
class GetNewsArticlesUseCase(
    private val repository: NewsArticlesRepository,
    private val currentSectionUseCase: CurrentSectionUseCase
) {
    suspend operator fun invoke(sourceId: Long?, page: Int, pageSize: Int): FeatureFlagHolder {
        val sectionId = currentSectionUseCase.getCurrentSection().id
        val result = repository.fetchNewsArticles(
            currentPage = page,
            pageSize = pageSize,
            entityCid = sectionId,
            tagCid = sourceId
        )
        if (result !is StatusSuccess) return EmptyResult()
        val articlePage = result.value
        return Success(NewsArticles(articlePage.articles, articlePage.nextPage ?: page))
    }
}
