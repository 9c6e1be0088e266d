package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

class BadgeCountObserver(private val fragment: VelvoRioFragment) {

    suspend fun observe() {
        // Each feature list drives the empty-state layout; collectLatest drops stale renders.
        fragment.viewModel.features.collectLatest { EmptyStateRenderer(fragment).render(it) }
    }

}
