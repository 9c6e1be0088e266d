/*
 * Collects translation results only while the fragment is at least started, and restarts
 * collection each time it returns to that state. Unfinished handling is dropped when a newer
 * result arrives.
 */
package streams.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.streams.ui.StreamsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CoroutineScope.collectWhenStarted(fragment: StreamsFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        fragment.streamsViewModel.translationResults.collectLatest { result ->
            collectTranslationResult(result, fragment)
        }
    }
}
