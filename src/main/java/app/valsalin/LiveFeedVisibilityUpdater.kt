package app.valsalin

import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector
import numbers.isNotNullOrZero
import numbers.isNullOrZero

internal class LiveFeedVisibilityUpdater(
    private val fragment: ValsaLinFragment,
) : FlowCollector<CombinedLoadStates> {
    /**
     * Both views stay hidden unless loadStates.refresh is LoadState.NotLoading. In that case the list and the no-posts
     * text use opposite checks on fragment.adapter.itemCount, so they switch together.
     */
    override suspend fun emit(value: CombinedLoadStates) {
        val loadStates = value
        val binding = fragment.binding
        // The spinner a change of school turned on stops once the load settles.
        if (loadStates.refresh !is LoadState.Loading) binding.srlPaginationFragment.isRefreshing = false
        with(binding.rvCombineFeedList) {
            visibility = if (loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNotNullOrZero()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        with(binding.tvLiveFeedNoPosts) {
            visibility = if (loadStates.refresh is LoadState.NotLoading && fragment.adapter.itemCount.isNullOrZero()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
