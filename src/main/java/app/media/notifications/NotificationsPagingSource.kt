/*
 * Loads notifications from the use case one page at a time, keyed by a 1-based page number. load
 * turns a failed result into LoadResult.Error, and otherwise returns the page with neighbour keys
 * limited by totalPages. getRefreshKey picks the page nearest the anchor position when the list is
 * reloaded.
 */
package app.media.notifications

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.notifications.model.Notification
import app.notifications.model.Notifications
import ff.GetNotificationsUseCase
import lu.orZero
import qr.isSuccess
import app.flags3.Success

class NotificationsPagingSource(private val getNotificationsUseCase: GetNotificationsUseCase) : PagingSource<Int, Notification>() {

    override fun getRefreshKey(state: PagingState<Int, Notification>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own number from a neighbour key. For example, prevKey 2
            // gives 3. On the first page prevKey is null, so nextKey 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
        val currentPage = params.key ?: 1
        val pageSize = params.loadSize
        val result = getNotificationsUseCase(currentPage, pageSize)
        if (!result.isSuccess()) {
            return LoadResult.Error(Exception())
        }
        val notificationsList = (result as Success<*>).result as Notifications
        val notifications = notificationsList.notifications
        val prevKey = if (currentPage > 1) currentPage - 1 else null
        val nextKey = if (currentPage < notificationsList.totalPages) currentPage + 1 else null
        // Counts items before this page on the assumption that earlier pages had this same size.
        // For page 3 with size 20, prevKey is 2, so 40 items come before it.
        val itemsBefore = prevKey.orZero() * pageSize
        return LoadResult.Page(notifications, prevKey, nextKey, itemsBefore)
    }
}
