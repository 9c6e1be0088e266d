/*
 * Pages menus for one campus from the use case, keyed by 1-based page numbers. load asks for one
 * page of loadSize items and turns any unsuccessful response into an error result. getRefreshKey
 * picks the key to reload around the anchor.
 */
package app.menus.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.menus.model.Menu
import extensions.offsetFor
import app.flags3.Success
import usecase.GetMenusUseCase
import util.isSuccess

class MenuPagingSource(
    private val getMenusUseCase: GetMenusUseCase,
    private val campusId: Long?
) : PagingSource<Int, Menu>() {
    /**
     * Page 3 has prevKey 2, so 2+1 gives 3; if there is no prevKey, nextKey 4 minus 1 gives the
     * same page.
     */
    override fun getRefreshKey(state: PagingState<Int, Menu>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Menu> {
        val page = params.key ?: 1
        val previousPage = if (page <= 1) null else page - 1
        val nextPage = page + 1

        val response = getMenusUseCase(campusId = campusId, page = page, limit = params.loadSize)
        if (!response.isSuccess()) {
            return LoadResult.Error(Exception())
        }
        val menus = (response as Success<*>).result as app.menus.model.MenusPage
        // Page 5 of 5 gets no nextKey, so paging stops there.
        return LoadResult.Page(
            data = menus.items,
            prevKey = previousPage,
            nextKey = nextPage.takeIf { page < menus.totalPages },
            itemsBefore = previousPage.offsetFor() * params.loadSize
        )
    }
}
