package app.chat.ui

import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Connects adapter.loadStateFlow to MessagesEmptyStateCollector, which sets the empty-state and progress
 * visibility.
 */
class MessagesAdapterCollector(private val fragment: MessagesListFragment) {
    suspend operator fun invoke() {
        fragment.adapter.loadStateFlow.collectLatest(MessagesEmptyStateCollector(fragment)::invoke)
    }
}
