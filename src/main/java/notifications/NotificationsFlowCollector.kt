package notifications

import app.notifications.ui.NotificationsFeedCollector
import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Feeds the inbox's paged notifications into the fragment's adapter while the view lives.
 */
class NotificationsFlowCollector(private val fragment: NotificationsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.NotificationsFeedCollector()
}
