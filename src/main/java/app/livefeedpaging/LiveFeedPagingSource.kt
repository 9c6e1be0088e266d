/*
 * Pages a live feed section's posts for Paging, keyed by 1-based page number. load picks the
 * section, fetches one page of params.loadSize posts and turns any non-Success result into an
 * error page. getRefreshKey picks the page to reload from after an invalidation.
 */
package app.livefeedpaging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.status.Success
import app.formsdata.ClassRepository
import app.livefeeddata.LiveFeedRepository
import com.branelor.media.livefeed.provider.repository.remote.api.models.LiveFeedResponse

/**
 * The posts of a live feed section page by page (1-based): the section [classId], or the current
 * school's live feed section when it is null.
 */
class LiveFeedPagingSource(
    private val repository: LiveFeedRepository,
    private val classRepository: ClassRepository,
    private val classId: Long?,
) : PagingSource<Int, LiveFeedResponse>() {

    override fun getRefreshKey(state: PagingState<Int, LiveFeedResponse>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            // Rebuilds the page number from the keys of the page nearest the anchor: prevKey 2
            // gives 3, or, with no prevKey, nextKey 4 gives 3.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LiveFeedResponse> {
        val page = params.key ?: 1
        // Without classId, the id of the current school's first LIVE_FEED page is the section;
        // with no such page, school.state is used instead.
        val section = classId ?: classRepository.getCurrentSchool().let { school -> school.pages.firstOrNull { it.type == app.ui.attributes.FormType.LIVE_FEED }?.id ?: school.state }
        val result = repository.fetchLiveFeed(page, params.loadSize, section, null)
        if (result !is Success) return LoadResult.Error(IllegalStateException("Live feed could not be loaded"))
        val body = result.value
        // Missing meta makes this page the last: with page 3 and no totalPages, nextKey is null,
        // and page 1 never gets a prevKey.
        val totalPages = body.meta?.totalPages ?: page
        return LoadResult.Page(
            body.liveFeed.orEmpty(),
            if (page > 1) page - 1 else null,
            if (page < totalPages) page + 1 else null,
        )
    }
}
