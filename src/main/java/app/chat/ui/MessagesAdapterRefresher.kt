package app.chat.ui

import com.branelor.chat.ui.MessagesListFragment

class MessagesAdapterRefresher(private val fragment: MessagesListFragment) {
    suspend operator fun invoke(count: Int) {
        // adapter.refresh() runs only when lu.a_2.J accepts count.
        if (count > 0)
            fragment.adapter.refresh()
    }
}
