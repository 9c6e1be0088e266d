package app.valsalin

import android.view.View
import com.branelor.media.combined.feed.ui.ValsaLinFragment
import app.login.session.g0_2
import app.login.session.z1_2
import kotlinx.coroutines.flow.FlowCollector
import numbers.isNotNullOrZero
import numbers.isNullOrZero

internal class LiveFeedVisibilityUpdater(
    private val fragment: ValsaLinFragment,
) : FlowCollector<g0_2> {
    /**
     * Both views stay hidden unless loadStates.a is z1_2. In that case the list and the no-posts
     * text use opposite checks on fragment.adapter.a(), so they switch together.
     */
    override suspend fun emit(value: g0_2) {
        val loadStates = value
        val binding = fragment.binding
        with(binding.rvCombineFeedList) {
            visibility = if (loadStates.a is z1_2 && fragment.adapter.a().isNotNullOrZero()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        with(binding.tvLiveFeedNoPosts) {
            visibility = if (loadStates.a is z1_2 && fragment.adapter.a().isNullOrZero()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
