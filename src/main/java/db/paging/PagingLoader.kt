/*
 * Loads one page of a Room query for the Paging library by wrapping the source SQL in a
 * LIMIT/OFFSET subquery, with row offsets as page keys. load turns the Refresh, Append or Prepend
 * params into a row count and a start offset. It runs the wrapped query with the source query's
 * bound arguments and converts the cursor rows. From totalCount, which the caller supplies, it
 * derives the previous and next keys and the counts of rows before and after the page.
 */
package db.paging

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams as DispatcherScope
import androidx.paging.PagingSource.LoadParams.Append as PagingParamsAppend
import androidx.paging.PagingSource.LoadParams.Prepend as PagingParamsPrepend
import androidx.paging.PagingSource.LoadParams.Refresh as PagingParamsRefresh
import androidx.room.RoomDatabase as QueryDatabase
import androidx.room.RoomSQLiteQuery as SqlQuery

abstract class PagingLoader {

    companion object {
        /**
         * One shared Invalid result, built once with the companion, with Any as both its key and
         * value types.
         */
        @JvmField
        val helper = PagingSource.LoadResult.Invalid<Any, Any>()

        /**
         * @param convertRows converts the rows of the cursor into the loaded items.
         **/
        @JvmStatic
        fun <T : Any> load(
            params: DispatcherScope<Int>,
            sourceQuery: SqlQuery,
            db: QueryDatabase,
            totalCount: Int,
            convertRows: (Cursor) -> List<T>,
        ): PagingSource.LoadResult<Int, T> {
            // Keys are row offsets, and a null key, as on a first refresh, starts at row 0.
            val offset = params.key ?: 0
            val isPrependType = params is PagingParamsPrepend
            val limit = params.loadSize.let { pageSize ->
                when {
                    // A prepend key is the first row of the page already shown, so near the top
                    // fewer rows remain: key 10 with load size 30 reads only 10 rows.
                    isPrependType && offset < pageSize -> offset // only part of page left
                    else -> pageSize
                }
            }
            val loadOffset = when (params) {
                is PagingParamsRefresh -> {
                    offset
                }
                is PagingParamsAppend -> {
                    // Example: totalCount 100, key 100 and limit 20 give a start offset of 80; max
                    // keeps it at 0 when totalCount is below the limit.
                    if (offset >= totalCount) {
                        // when someone attempts reload even though all items have been loaded, retrieve the last page
                        kotlin.math.max(0, totalCount - limit)
                    } else {
                        offset
                    }
                }
                is PagingParamsPrepend -> {
                    // adjust based on limit
                    when {
                        // Prepend reads the rows just before the key: key 50 and limit 20 read
                        // rows 30 to 49.
                        offset < limit -> 0 // only part of page left
                        else -> {
                            offset - limit
                        }
                    }
                }
            }
            // The source query stays whole as a subquery, so its own filters and ordering apply
            // before the paging clause.
            val pagedSql =
                "SELECT * FROM ( ${sourceQuery.sql} ) " + "LIMIT $limit " + "OFFSET $loadOffset"
            val finalQuery = SqlQuery.acquire(pagedSql, sourceQuery.argCount)
            // The wrapped SQL keeps the same placeholders, so the source query's bound arguments
            // are copied across in their order.
            finalQuery.copyArgumentsFrom(sourceQuery)

            val items: List<T>

            val cursor: Cursor = db.query(finalQuery, null)
            // The cursor is closed and the pooled query released even when convertRows throws; the
            // exception then leaves load.
            try {
                items = convertRows.invoke(cursor)
            } finally {
                cursor.close()
                finalQuery.release()
            }

            // A next key exists only after a full page that ends before totalCount: start 40, 20
            // rows of limit 20, total 100 gives key 60. A short or empty page ends appending.
            val nextOffset = (loadOffset + items.size).let { next ->
                when {
                    items.isNotEmpty() &&
                    items.size >= limit &&
                            next < totalCount -> next
                    else -> null
                }
            }
            val prevOffset = when {
                // The start offset becomes the prepend key, because a prepend load reads the rows
                // before its key.
                loadOffset > 0 && items.isNotEmpty() -> loadOffset
                else -> null
            }
            // itemsAfter is floored at 0, so a totalCount smaller than the rows read never gives a
            // negative count.
            return PagingSource.LoadResult.Page(
                itemsBefore = loadOffset,
                itemsAfter = kotlin.math.max(0, totalCount - (loadOffset + items.size)),
                prevKey = prevOffset,
                nextKey = nextOffset,
                data = items
            )
        }
    }
}
