/*
 * Runs MessagesAdapterCollector while the fragment is at least STARTED. It is cancelled when the
 * lifecycle drops below that state and relaunched on the next start.
 */
package app.chat.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.MessagesListFragment

class MessagesStartCollector(private val fragment: MessagesListFragment) {
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
        ) { MessagesAdapterCollector(fragment)() }
    }
}
