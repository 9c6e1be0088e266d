/*
 * Builds paging sources that load one day's athletics score schedules for the current section,
 * page by page, mapped to rows and narrowed to the chosen filters. selectedDate and filterIds are
 * read inside each load, so a change shows on the next load, such as after the source kept in
 * dataSource is invalidated.
 */
package datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.athletics.model.AthleticScore
import app.athletics2.AthleticsScoresRepository
import app.core.status.Success
import app.school.CurrentSectionUseCase
import java.time.LocalDate
import java.util.Locale
import mapping.AthleticsItemMapper

/**
 * Makes the athletics paging sources for the selected day (today until one is picked) and the
 * selected team filters, and keeps the last one so that a new selection can invalidate it.
 */
class AthleticsDataSourceFactory(
    private val repository: AthleticsScoresRepository,
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val mapper: AthleticsItemMapper
) {
    val filterIds: ArrayList<Long> = arrayListOf()
    var selectedDate: String? = null
    var dataSource: PagingSource<Int, AthleticScore>? = null

    fun create(): PagingSource<Int, AthleticScore> = AthleticsPagingSource().also { dataSource = it }

    private inner class AthleticsPagingSource : PagingSource<Int, AthleticScore>() {
        override fun getRefreshKey(state: PagingState<Int, AthleticScore>): Int? =
            state.anchorPosition?.let { position ->
                val page = state.closestPageToPosition(position)
                page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
            }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AthleticScore> {
            val page = params.key ?: 1
            // A null or empty selectedDate means today, formatted by LocalDate as yyyy-MM-dd; the
            // same day is sent as both start and end.
            val day = selectedDate?.takeIf { it.isNotEmpty() } ?: LocalDate.now().toString()
            val result = repository.loadScoreSchedules(
                page = page,
                pageSize = params.loadSize,
                athleticsId = currentSectionUseCase.getCurrentSection().id,
                startDate = day,
                endDate = day,
                localizationCode = Locale.getDefault().toLanguageTag()
            )
            if (result !is Success) return LoadResult.Error(Exception())
            val schedules = result.value
            // An empty filterIds keeps every row; filtering runs after the page is fetched, so a
            // page can hold fewer than loadSize rows.
            val rows = schedules.scoresSchedules.map { mapper.map(it) }
                .filter { filterIds.isEmpty() || it.filterId in filterIds }
            val prevKey = if (page > 1) page - 1 else null
            // With loadSize 20 and count 45, page 2 gets nextKey 3 since 40 < 45, page 3 gets none
            // since 60 is not below 45, and page 3 reports itemsBefore 2 × 20 = 40.
            return LoadResult.Page(
                data = rows,
                prevKey = prevKey,
                nextKey = if (page * params.loadSize < schedules.count) page + 1 else null,
                itemsBefore = (prevKey ?: 0) * params.loadSize
            )
        }
    }
}
