package notifications

import app.notifications.ui.AdapterStateCollector
import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the inbox list or its empty text as the adapter's load state settles.
 */
class NotificationsStateCollector(private val fragment: NotificationsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.AdapterStateCollector()
}
