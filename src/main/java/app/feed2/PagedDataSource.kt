/*
 * Base class for paged sources whose pages come from a Flow of value states supplied by
 * subclasses. loadInitial and loadRange collect that flow on an IO scope tied to a SupervisorJob.
 * They hand each emission to InitialPageCollector or RangePageCollector, which call extractItems,
 * mapItems, nextKey and totalCount and post states to the LiveData fields. The collectors also
 * store retryAction, so a failed load can be run again.
 */
package app.feed2

import androidx.lifecycle.MutableLiveData
import app.flags.ValueSource
import app.login.session.DataSourceBase
import app.login.session.LoadInitialCallback
import app.login.session.LoadRangeCallback
import app.velvorio.SqlQueryFactory
import app.tasks.LoadInitialParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class PagedDataSource<T> : DataSourceBase<T>() {
    var retryAction: (() -> Unit)? = null
    val job = SupervisorJob()
    /**
     * invalidate cancels this scope, so loads launched after that are cancelled before they run.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)
    val networkStateLiveData: MutableLiveData<ValueSource<*>> = MutableLiveData()
    val initialStateLiveData: MutableLiveData<ValueSource<*>> = MutableLiveData()
    /**
     * The view fields refer to the same LiveData objects, not to copies.
     */
    val networkStateView: MutableLiveData<ValueSource<*>> = networkStateLiveData
    val initialStateView: MutableLiveData<ValueSource<*>> = initialStateLiveData

    override fun invalidate() {
        super.invalidate()
        scope.cancel()
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback
    ) {
        scope.launch(Dispatchers.IO) {
            // The key must be a String; any other type throws ClassCastException inside the
            // coroutine.
            val key = params.key as String
            pageFlow(
                params.requestedLoadSize,
                key
            ).collect(
                InitialPageCollector(
                    this@PagedDataSource,
                    callback,
                    params
                )
            )
        }
    }

    override fun loadBefore(
        params: LoadInitialParams,
        callback: LoadInitialCallback
    ) {
    }

    override fun loadRange(
        params: SqlQueryFactory,
        callback: LoadRangeCallback
    ) {
        scope.launch(Dispatchers.IO) {
            // Range loads always request 20 items from an empty key; params is kept only for the
            // retry.
            pageFlow(
                20,
                ""
            ).collect(
                RangePageCollector(
                    this@PagedDataSource,
                    callback,
                    params
                )
            )
        }
    }

    /**
     * Returns the items unchanged by default; because it is a suspend function, an override can do
     * further async work per page.
     */
    open suspend fun mapItems(items: List<T>): List<T> = items

    abstract fun pageFlow(pageSize: Int, key: String): Flow<ValueSource<*>>

    abstract fun extractItems(page: Any): ArrayList<T>

    abstract fun nextKey(page: Any): String

    abstract fun totalCount(page: Any): Int
}
