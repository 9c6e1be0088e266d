/*
 * Pushes each page snapshot from the view model into the adapter, cancelling an unfinished
 * submission when a newer one arrives.
 */
package app.notifications.ui

import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NotificationsFragment.NotificationsFeedCollector() {

	notificationsViewModel.notifications.collectLatest { pagingData ->

		adapter.submitData(pagingData)
	}
}
