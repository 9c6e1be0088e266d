package app.feed2

import androidx.paging.PageKeyedDataSource
import app.login.session.LoadRangeCallback
import app.login.session.PageResult
import app.velvorio.SqlQueryFactory
import app.login.session.LoadInitialCallback as KeyedPageCallback
import app.tasks.LoadInitialParams as KeyedPageParams

/**
 * Presents a [PagedDataSource] to the paging library (LivePagedListBuilder): the first page comes
 * from its range load (from the empty key, with the total count), each following page from its
 * keyed load with the key of the page before. Invalidating either side invalidates the other.
 */
class PagedDataSourceAdapter<T : Any>(val source: PagedDataSource<*>) : PageKeyedDataSource<String, T>() {

    init {
        source.addInvalidatedCallback { invalidate() }
        addInvalidatedCallback { source.invalidate() }
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, T>) {
        source.loadRange(SqlQueryFactory, object : LoadRangeCallback {
            override fun onResult(page: PageResult) {
                @Suppress("UNCHECKED_CAST")
                val items = page.items as List<T>
                val total = page.itemsBefore + items.size + maxOf(page.itemsAfter, 0)
                callback.onResult(items, page.itemsBefore, total, page.prevKey, page.nextKey)
            }
        })
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, T>) {
        source.loadInitial(KeyedPageParams(params.key, params.requestedLoadSize), object : KeyedPageCallback {
            override fun onResult(nextKey: String?, items: List<Any?>) {
                @Suppress("UNCHECKED_CAST")
                callback.onResult(items as List<T>, nextKey)
            }
        })
    }

    /** The source loads nothing before its first page. */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, T>) {
        source.loadBefore(KeyedPageParams(params.key, params.requestedLoadSize), object : KeyedPageCallback {
            override fun onResult(nextKey: String?, items: List<Any?>) {
                @Suppress("UNCHECKED_CAST")
                callback.onResult(items as List<T>, nextKey)
            }
        })
    }
}
