package datasource

import app.media.notifications.NotificationsPagingSource
import ff.GetNotificationsUseCase

/**
 * Makes the notification inbox's paging sources and keeps the last one so that it can be
 * invalidated.
 */
class NotificationsDataSourceFactory(private val getNotificationsUseCase: GetNotificationsUseCase) {
    var pagingSource: NotificationsPagingSource? = null

    fun create(): NotificationsPagingSource =
        NotificationsPagingSource(getNotificationsUseCase).also { pagingSource = it }
}
