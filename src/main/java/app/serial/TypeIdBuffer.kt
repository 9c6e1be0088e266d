package app.serial

import androidx.paging.PagingSource
import androidx.paging.PagingState
import javax.inject.Provider

/** One loaded page of a paged list: its items and how many pages the list has. */
class LoadedPage(val items: List<Any>, val totalPages: Int)

/** Loads page [page] (1-based) of [pageSize] items of a list; null when it could not be loaded. */
interface PageLoader {
    suspend fun loadPage(page: Int, pageSize: Int): LoadedPage?
}

/**
 * The paged list of one of the school's screens: each get() gives a new paging source whose pages
 * come from [loader]. [config] is the list's page size when it is an Int (else the list's module,
 * and the size of the source's first load applies to all its pages).
 */
class TypeIdBuffer(val loader: PageLoader, val config: Any?) : Provider<PagingSource<Int, Any>> {

    override fun get(): PagingSource<Int, Any> = object : PagingSource<Int, Any>() {
        private var pageSize: Int? = null
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? =
            state.anchorPosition?.let { anchor ->
                val page = state.closestPageToPosition(anchor)
                page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
            }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            val page = params.key ?: 1
            val loaded = loader.loadPage(page, config as? Int ?: pageSize ?: params.loadSize.also { pageSize = it })
                ?: return LoadResult.Error(IllegalStateException("Page $page could not be loaded"))
            return LoadResult.Page(
                loaded.items,
                if (page > 1) page - 1 else null,
                if (page < loaded.totalPages) page + 1 else null,
            )
        }
    }
}
