/*
 * Turns each state of a range-load flow into a LoadRangeCallback result and posts the same state
 * to both networkStateLiveData and initialStateLiveData. Errors are checked first and store a
 * retry that reruns loadRange. Any state that is neither an error nor a success, null included,
 * counts as loading.
 */
package app.feed2

import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.login.session.LoadRangeCallback
import app.login.session.PageResult
import app.velvorio.SqlQueryFactory
import kotlinx.coroutines.flow.FlowCollector

internal class RangePageCollector<T>(
    private val dataSource: PagedDataSource<T>,
    private val callback: LoadRangeCallback,
    private val params: SqlQueryFactory
) : FlowCollector<ValueSource<*>?> {
    override suspend fun emit(pageState: ValueSource<*>?) {
        val error: ErrorWithStringRes<*>? = pageState as? ErrorWithStringRes<*>
        if (null != error) {
            dataSource.retryAction = { dataSource.loadRange(params, callback) }
            val networkState = ErrorWithStringRes(
                Any(),
                error.message,
                error.errorCode
            )
            dataSource.networkStateLiveData.postValue(networkState)
            dataSource.initialStateLiveData.postValue(networkState)
            return
        }
        val success: LocalizedSuccess<*>? = pageState as? LocalizedSuccess<*>
        if (null == success) {
            val networkState = LoadingState(Any())
            dataSource.networkStateLiveData.postValue(networkState)
            dataSource.initialStateLiveData.postValue(networkState)
            return
        }
        // Extraction, the count and the key all read the same success value, which must be
        // non-null.
        val items: ArrayList<T> = dataSource.extractItems(success.value!!)
        val mappedItems: List<T> = dataSource.mapItems(items)
        val totalCount: Int = dataSource.totalCount(success.value!!)
        val next: String = dataSource.nextKey(success.value!!)
        // No further page when the key is blank or nothing came back
        val nextKey: String? = if (next.isBlank() || mappedItems.isEmpty()) null else next
        // Position is always 0, and the second argument is totalCount minus the mapped page size,
        // e.g. 50 - 20 = 30.
        callback.onResult(PageResult(0, totalCount - mappedItems.size, null, nextKey, mappedItems))
        val networkState = LocalizedSuccess(Any())
        dataSource.networkStateLiveData.postValue(networkState)
        dataSource.initialStateLiveData.postValue(networkState)
    }
}
