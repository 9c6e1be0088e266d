/*
 * Maps the adapter's combined load state onto the streams screen's views, then passes the loaded
 * items to the view model for tracking.
 */
package streams.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.rooms.streams.ui.StreamsFragment
import helpers.isEmpty
import helpers.isNotEmpty
import helpers.sizeOf
import kotlinx.coroutines.launch

internal suspend fun renderList(
    state: CombinedLoadStates,
    fragment: StreamsFragment
) {
    // While a refresh is loading, neither the list nor the empty text shows and only the progress
    // view does; after loading, the item count decides between the list and the empty text.
    fragment.binding.rvStreamsList.visibility =
        if (state.refresh is LoadState.NotLoading && isNotEmpty(fragment.adapter.itemCount))
            View.VISIBLE else View.GONE
    fragment.binding.txtEmptyResults.visibility =
        if (state.refresh is LoadState.NotLoading && isEmpty(fragment.adapter.itemCount))
            View.VISIBLE else View.GONE
    fragment.binding.badgePill.visibility =
        if (state.refresh !is LoadState.Error && sizeOf(fragment.streamsViewModel.tabSelection.value?.count) > 0)
            View.VISIBLE else View.GONE
    // A pull to refresh ends when the reload does.
    if (state.refresh !is LoadState.Loading) fragment.binding.swipeRefresh.isRefreshing = false
    fragment.binding.wlpProgressList.visibility =
        if (state.refresh is LoadState.Loading) View.VISIBLE else View.GONE

    val viewModel = fragment.streamsViewModel
    // The snapshot is taken here so the launched work gets this state's items. Because it runs in
    // viewModelScope, that work is not cancelled when collectLatest cancels this render.
    val trackedTabs = fragment.adapter.snapshot().items
    viewModel.viewModelScope.launch { viewModel.trackTabs(trackedTabs) }
}
