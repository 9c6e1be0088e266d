/*
 * Suspends, until its coroutine is cancelled, collecting the adapter's load states, and shows
 * either the notification list or the empty-results message once a refresh finishes.
 */
package app.notifications.ui

import android.view.View
import androidx.paging.LoadState
import app.core.utils.isNotNullOrZero
import app.core.utils.isNullOrZero
import com.branelor.media.notifications.ui.NotificationsFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun NotificationsFragment.AdapterStateCollector() {

	adapter.loadStateFlow.collectLatest { loading ->
		binding.notificationsRecyclerView.visibility = if (loading.refresh is LoadState.NotLoading && adapter.itemCount.isNotNullOrZero()) View.VISIBLE else View.GONE

		binding.tvEmptyResults.visibility = if (loading.refresh is LoadState.NotLoading && adapter.itemCount.isNullOrZero()) View.VISIBLE else View.GONE

	}
}
