package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.collectLatest

class BadgeVisibilityObserver(private val fragment: VelvoRioFragment) : suspend (CoroutineScope) -> Unit {

    /** The form the launcher builds: a fragment and an unused completion. */
    constructor(fragment: VelvoRioFragment, completion: Continuation<*>?) : this(fragment)

    /** Run as a coroutine body, in the scope it is launched in. */
    override suspend fun invoke(scope: CoroutineScope) {
        observe()
    }

    suspend fun observe() {
        // Each emitted flag shows or hides the dropdown badge; collectLatest cancels stale
        // renders.
        fragment.viewModel.badgeVisibility.collectLatest { BadgeVisibilityRenderer(fragment).render(it) }
    }

}
