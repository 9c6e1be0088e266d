package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.core.coroutines.DimensionUtils
import app.core.status.Success
import app.events.model.EventItem
import app.events.model.EventUi
import app.events.repository.EventRepository
import app.school.CurrentSchoolUseCase

/**
 * Makes the events paging sources for the selected calendar type, search text and day (an empty
 * day is none), and keeps the last one so that a new selection can invalidate it. Pages are
 * 1-based and end at the server's page count.
 */
class EventsDataSourceFactory(
    private val repository: EventRepository,
    private val currentSchoolUseCase: CurrentSchoolUseCase
) {
    var date: String? = null
    var typeId: Long? = null
    var searchQuery: String? = null
    var sourceLiveData: PagingSource<Int, EventUi>? = null

    val pagingSource: PagingSource<Int, EventUi>?
        get() = sourceLiveData

    fun create(): PagingSource<Int, EventUi> = EventsPagingSource().also { sourceLiveData = it }

    private inner class EventsPagingSource : PagingSource<Int, EventUi>() {
        // The events pager sets a jump threshold: a far scroll reloads around the anchor page.
        override val jumpingSupported: Boolean = true

        override fun getRefreshKey(state: PagingState<Int, EventUi>): Int? =
            state.anchorPosition?.let { position ->
                val page = state.closestPageToPosition(position)
                page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
            }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventUi> {
            val page = params.key ?: 1
            val districtId = currentSchoolUseCase.getCurrentSchool().id
            val result = repository.fetchEvents(districtId, typeId, searchQuery, params.loadSize, page, date?.ifEmpty { null })
            if (result !is Success) return LoadResult.Error(Exception())
            val events = result.value
            val prevKey = if (page > 1) page - 1 else null
            return LoadResult.Page(
                data = events.events.map { toUi(it) },
                prevKey = prevKey,
                nextKey = if (page < events.totalPages) page + 1 else null,
                itemsBefore = (prevKey ?: 0) * params.loadSize
            )
        }
    }

    private fun toUi(item: EventItem) = EventUi(
        id = item.id.toLongOrNull() ?: 0L,
        title = item.title,
        venue = item.location,
        description = item.description,
        allDay = item.allDay,
        formattedStart = item.startDate,
        formattedEnd = item.endDate,
        latitude = item.latitude,
        longitude = item.longitude,
        startDate = item.selectionStartDate,
        endDate = item.selectionEndDate,
        // The times of day, as the home feed's events show them.
        parsedTime = DimensionUtils.formatTime(item.startDate, "yyyy-MM-dd HH:mm:ss") + " - " +
            DimensionUtils.formatTime(item.endDate, "yyyy-MM-dd HH:mm:ss")
    )
}
