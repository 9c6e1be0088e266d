package app.chat.ui

import com.branelor.chat.ui.MessagesListFragment

class MessagesAdapterRefresher(private val fragment: MessagesListFragment) {
    suspend operator fun invoke(count: Int) {
        // adapter.refresh() runs only when count is above zero.
        if (count > 0)
            fragment.adapter.refresh()
    }
}
