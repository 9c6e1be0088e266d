/*
 * Feeds Paging with pages of events, keyed by 1-based page number. load passes the criteria,
 * optional athlete id, page and load size to the use case, then maps the events to UI items. Each
 * success becomes a Page bounded by the reported total page count, and each failure becomes an
 * Error. getRefreshKey maps the anchor position back to a page key.
 */
package app.coroutines.retry

import events.GetEventsUseCase
import eventsmapping.EventMapper
import app.events.model.EventUi as Event
import app.events.model.EventsResult
import androidx.paging.PagingSource
import androidx.paging.PagingState
import numberutils.orZero
import app.flags3.Success
import resultutils.isSuccess

class EventsPagingSource(
    private val getEventsUseCase: GetEventsUseCase,
    private val mapper: EventMapper,
    private val criteria: String?,
    private val athleteId: Long?,
) : PagingSource<Int, Event>() {

    override fun getRefreshKey(state: PagingState<Int, Event>) =
        state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position.toInt())
            // Yields prevKey + 1, or nextKey - 1 when prevKey is missing; null if anchorPosition or its
            // page is null.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: PagingSource.LoadParams<Int>) = run {
        // Pages are numbered from 1.
        val currentPage = params.key ?: 1
        val pageSize = params.loadSize

        val result = getEventsUseCase(
            criteria = criteria,
            page = currentPage,
            items = pageSize,
            athleteId = athleteId
        )
        // Each failure becomes an Error with a blank Exception, so no detail from the use case
        // reaches Paging.
        if (!result.isSuccess()) {
            PagingSource.LoadResult.Error<Int, Event>(Exception())
        } else {
            // The success payload is cast to EventsResult, and any other type throws here.
            val data = (result as Success<*>).result as EventsResult
            val items = mapper.mapEvents(data.events)

            // For page 4 with loadSize 10, previousKey is 3 and itemsBefore is 30; on page 1 it is
            // null and itemsBefore is 0.
            val previousKey = if (currentPage > 1) currentPage - 1 else null
            // With totalPages 4, page 4 gets a null nextKey, which ends forward loading, and
            // Int.MIN_VALUE leaves itemsAfter undefined.
            PagingSource.LoadResult.Page(
                itemsBefore = previousKey.orZero() * pageSize,
                itemsAfter = Int.MIN_VALUE,
                prevKey = previousKey,
                nextKey = if (currentPage < data.totalPages) currentPage + 1 else null,
                data = items
            )
        }
    }
}
