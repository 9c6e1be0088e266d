package db.paging

import android.database.Cursor
import converters.RowConverter
import database.QueryDatabase
import database.SqlQuery
import app.login.session.DispatcherScope
import app.login.session.PagingConstants
import app.login.session.PagingParamsAppend
import app.login.session.PagingParamsPrepend
import app.login.session.PagingParamsRefresh
import app.login.session.PagingResult
import app.velvorio.SqlQueryFactory

abstract class PagingLoader {

    companion object {
        @JvmField
        val helper = PagingConstants()

        /**
         * @param convertRows converts the rows of the cursor into the loaded items.
         **/
        @JvmStatic
        fun <T> load(
            params: DispatcherScope,
            sourceQuery: SqlQuery,
            db: QueryDatabase,
            totalCount: Int,
            convertRows: RowConverter,
        ): PagingResult<T> {
            val offset = params.key() ?: 0
            val isPrependType = params is PagingParamsPrepend
            // A prepend near the start asks only for the rows that remain, e.g. pageSize 20 and
            // offset 5 give limit 5.
            val limit = params.pageSize.let { pageSize ->
                when {
                    isPrependType && offset < pageSize -> offset // only part of page left
                    else -> pageSize
                }
            }
            val loadOffset = when (params) {
                is PagingParamsRefresh -> {
                    offset
                }
                is PagingParamsAppend -> {
                    // A repeated append past the end reloads the last page, e.g. totalCount 100,
                    // offset 100, limit 20 give loadOffset 80.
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
                        offset < limit -> 0 // only part of page left
                        else -> {
                            offset - limit
                        }
                    }
                }
            }
            // The source SQL is wrapped unchanged, so it keeps its placeholders and their
            // arguments can be copied one for one.
            val pagedSql =
                "SELECT * FROM ( ${sourceQuery.getSql()} ) " + "LIMIT $limit " + "OFFSET $loadOffset"
            val finalQuery = SqlQueryFactory.createQuery(sourceQuery.argCount, pagedSql)
            finalQuery.copyArgumentsFrom(sourceQuery)

            val items: List<T>

            val cursor: Cursor = db.query(finalQuery, null)
            try {
                items = convertRows.invoke(cursor) as List<T>
            } finally {
                cursor.close()
                finalQuery.release()
            }

            // A page shorter than limit means the end was reached, so there is no next key. For
            // example, loadOffset 40 and 20 items with totalCount 100 give 60.
            val nextOffset = (loadOffset + items.size).let { next ->
                when {
                    items.isNotEmpty() &&
                    items.size >= limit &&
                            next < totalCount -> next
                    else -> null
                }
            }
            val prevOffset = when {
                // The previous key is this page's own start. Prepend then loads the rows that end
                // just before it.
                loadOffset > 0 && items.isNotEmpty() -> loadOffset
                else -> null
            }
            return PagingResult(
                selectedOffset = loadOffset,
                bufferBefore = kotlin.math.max(0, totalCount - (loadOffset + items.size)),
                prevOffset = prevOffset,
                nextOffset = nextOffset,
                results = items
            )
        }
    }
}
