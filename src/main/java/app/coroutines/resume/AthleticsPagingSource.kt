/*
 * Feeds Paging with pages of athletics scores, keyed by 1-based page number. load asks the use
 * case for one page of the given size with the stored filter ids and criteria, then maps the
 * returned score schedules to items. Each success becomes a Page whose keys and leading item count
 * are derived from the page number, and each failure becomes an Error. getRefreshKey turns the
 * anchor position back into a page key for a reload.
 */
package app.coroutines.resume

import athletics.GetAthleticsListUseCase
import athleticsmapping.AthleticsMapper
import app.athletics.AthleticsScoreSchedules
import app.athletics.model.AthleticScore as AthleticsScore
import androidx.paging.PagingSource
import androidx.paging.PagingState
import numberutils.orZero
import app.flags3.Success
import resultutils.isSuccess

class AthleticsPagingSource(
    private val getAthleticsListUseCase: GetAthleticsListUseCase,
    private val mapper: AthleticsMapper,
    private val filterIds: String,
    private val criteria: String?,
) :
    PagingSource<Int, AthleticsScore>() {

    override fun getRefreshKey(state: PagingState<Int, AthleticsScore>) =
        state.anchorPosition?.let { position ->
            val page = state.closestPageToPosition(position.toInt())
            // Null when anchorPosition or the page at it is null; otherwise prevKey plus one, falling
            // back to nextKey minus one.
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: PagingSource.LoadParams<Int>) = run {
        // Pages are numbered from 1.
        val currentPage = params.key ?: 1
        val pageSize = params.loadSize

        val result = getAthleticsListUseCase(
            filterIds = filterIds,
            criteria = criteria,
            page = currentPage,
            items = pageSize
        )
        // Any failed result becomes an Error with a blank Exception, so no cause from the use case
        // reaches Paging.
        if (!result.isSuccess()) {
            PagingSource.LoadResult.Error<Int, AthleticsScore>(Exception())
        } else {
            // On success the payload is cast to AthleticsScoreSchedules, and a different type
            // throws here instead of producing an Error.
            val data = (result as Success<*>).result as AthleticsScoreSchedules
            val items = mapper.mapAthleticsScores(data.scoresSchedules)

            // For page 3 with loadSize 20, previousKey is 2 and itemsBefore is 2 * 20 = 40; on
            // page 1 it is null and itemsBefore is 0.
            val previousKey = if (currentPage > 1) currentPage - 1 else null
            // Int.MIN_VALUE is Paging's undefined count for itemsAfter, and data.count is compared
            // with the page number, so the page reached at that count has no next key.
            PagingSource.LoadResult.Page(
                itemsBefore = previousKey.orZero() * pageSize,
                itemsAfter = Int.MIN_VALUE,
                prevKey = previousKey,
                nextKey = if (currentPage < data.count) currentPage + 1 else null,
                data = items
            )
        }
    }
}
