package base

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Hands the search text to [onQuery] once the user stops typing for a moment (and at once on
 * submit); the pending search is dropped when [lifecycle] is destroyed.
 */
fun SearchView.bindSearchView(lifecycle: Lifecycle, onQuery: (String) -> Unit) {
    var pending: Job? = null
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String?): Boolean {
            pending?.cancel()
            onQuery(query.orEmpty())
            return true
        }

        override fun onQueryTextChange(newText: String?): Boolean {
            pending?.cancel()
            pending = lifecycle.coroutineScope.launch {
                delay(SEARCH_DELAY_MS)
                onQuery(newText.orEmpty())
            }
            return true
        }
    })
}

private const val SEARCH_DELAY_MS = 300L

/** Collects the flow while [owner] is at least STARTED. */
fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collect { action(it) }
        }
    }
