package app.login.session

import app.tasks.LoadInitialParams
import app.velvorio.SqlQueryFactory
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A page-keyed data source of the older paging style: the first page, the pages before it and the
 * following ranges are loaded through callbacks. Once invalidated it stays invalid, and its
 * listeners are told once.
 */
abstract class DataSourceBase<T> {
    private val invalid = AtomicBoolean(false)
    private val invalidatedCallbacks = CopyOnWriteArrayList<() -> Unit>()

    val isInvalid: Boolean get() = invalid.get()

    fun addInvalidatedCallback(onInvalidated: () -> Unit) {
        invalidatedCallbacks.add(onInvalidated)
    }

    fun removeInvalidatedCallback(onInvalidated: () -> Unit) {
        invalidatedCallbacks.remove(onInvalidated)
    }

    open fun invalidate() {
        if (invalid.compareAndSet(false, true)) {
            invalidatedCallbacks.forEach { it() }
        }
    }

    abstract fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback)

    abstract fun loadBefore(params: LoadInitialParams, callback: LoadInitialCallback)

    abstract fun loadRange(params: SqlQueryFactory, callback: LoadRangeCallback)
}
