package app.chat.ui

import com.branelor.chat.ui.MessagesListFragment

/**
 * Connects adapter.f to MessagesEmptyStateCollector, which sets the empty-state and progress
 * visibility.
 */
class MessagesAdapterCollector(private val fragment: MessagesListFragment) {
    suspend operator fun invoke() {
        com.bumptech.glide.c_2.t(fragment.adapter.f, MessagesEmptyStateCollector(fragment)::invoke)
    }
}
