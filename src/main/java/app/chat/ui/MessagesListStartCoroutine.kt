/*
 * Entry block for the message list. It suspends on the view lifecycle and runs
 * MessagesListLoadCoroutine each time the view reaches STARTED, and that run is cancelled when the
 * view drops below STARTED.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.branelor.chat.ui.MessagesListFragment
import kotlinx.coroutines.CoroutineScope

class MessagesListStartCoroutine(
    private val listFragment: MessagesListFragment,
    private val linearLayoutManager: LinearLayoutManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listFragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            MessagesListLoadCoroutine(listFragment, linearLayoutManager)
        )
    }
}
