/*
 * Turns each state emitted by a data source's first-page flow into callback results and
 * network-state updates. A success clears the retry action, then extracts and maps the items and
 * passes on a next key or null. An error stores a retry that reruns loadInitial with the same
 * params and callback. Any other state, null included, posts loading.
 */
package app.feed2

import app.flags.ErrorWithStringRes
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import app.login.session.LoadInitialCallback
import app.tasks.LoadInitialParams
import kotlinx.coroutines.flow.FlowCollector

internal class InitialPageCollector<T>(
    private val dataSource: PagedDataSource<T>,
    private val callback: LoadInitialCallback,
    private val params: LoadInitialParams
) : FlowCollector<ValueSource<*>?> {
    override suspend fun emit(pageState: ValueSource<*>?) {
        val ok: LocalizedSuccess<*>? = pageState as? LocalizedSuccess<*>
        if (null != ok) {
            dataSource.retryAction = null
            val items: ArrayList<T> = dataSource.extractItems(ok.value!!)
            val mappedItems: List<T> = dataSource.mapItems(items)
            val next: String = dataSource.nextKey(ok.value!!)
            // A blank next key is passed as null, so a key of only spaces marks that there is no
            // further page.
            callback.onResult(if (!next.isBlank()) next else null, mappedItems)
            dataSource.networkStateLiveData.postValue(LocalizedSuccess(Any()))
            return
        }
        val retryableError: ErrorWithStringRes<*>? = pageState as? ErrorWithStringRes<*>
        if (null != retryableError) {
            dataSource.retryAction = { dataSource.loadInitial(params, callback) }
            dataSource.networkStateLiveData.postValue(
                ErrorWithStringRes(
                    Any(),
                    retryableError.message,
                    retryableError.errorCode
                )
            )
            return
        }
        dataSource.networkStateLiveData.postValue(LoadingState(Any()))
    }
}
