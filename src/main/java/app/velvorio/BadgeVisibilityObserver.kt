package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

class BadgeVisibilityObserver(private val fragment: VelvoRioFragment) {

    suspend fun observe() {
        // Each emitted flag shows or hides the dropdown badge; collectLatest cancels stale
        // renders.
        fragment.viewModel.badgeVisibility.collectLatest { BadgeVisibilityRenderer(fragment).render(it) }
    }

}
