/*
 * Sends each posts paging state to openAnnouncementFromState and cancels unfinished handling of an
 * older state when a newer one arrives.
 */
package streams.ui

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.collectUiState(fragment: StreamsFragment) {
    fragment.streamsViewModel.postsState.collectLatest { state ->
        fragment.openAnnouncementFromState(state)
    }
}
