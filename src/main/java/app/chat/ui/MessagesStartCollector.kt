package app.chat.ui

import androidx.lifecycle.Lifecycle
import com.branelor.chat.ui.MessagesListFragment

class MessagesStartCollector(private val fragment: MessagesListFragment) {
    suspend operator fun invoke() {
        // Pairs the adapter collector with Lifecycle.State.STARTED for this fragment.
        x2.c_2.r(
            fragment,
            Lifecycle.State.STARTED,
            MessagesAdapterCollector(fragment)::invoke
        )
    }
}
