/*
 * Forwards every adapter load-state change to renderList; collectLatest cancels a render still
 * running when a newer state arrives.
 */
package streams.ui

import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.collectAdapterState(fragment: StreamsFragment) {
    fragment.adapter.loadStateFlow.collectLatest { state ->
        renderList(state, fragment)
    }
}
