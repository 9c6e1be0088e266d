/*
 * Mirrors the adapter's load state into view visibility. Once a refresh is not loading, the list
 * or the empty-posts text is shown, depending on whether the adapter's snapshot holds items.
 */
package app.news.ui

import android.view.View
import androidx.paging.LoadState
import com.branelor.media.news.ui.NewsFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewsFragment.collectLoadStates() {
    // This suspends until the caller's scope is cancelled.
    newsAdapter.loadStateFlow.collectLatest { loadState ->
        if (loadState.refresh is LoadState.NotLoading) {
            binding.rvNews.visibility =
                if (newsAdapter.snapshot().isEmpty().not()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            binding.tvNewsFragmentNoPosts.visibility =
                if (newsAdapter.snapshot().isEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }
}
