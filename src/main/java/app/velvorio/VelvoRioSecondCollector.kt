/*
 * Passes CloseDrawer events from the fragment's view model on to the activity-level view model as
 * ToggleDrawer(false). VelvoRioSecondCollector runs this as its coroutine body.
 */
package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import com.branelor.classsectionmenu.ActivityNavigationEvent
import com.branelor.classsectionmenu.VelvoRioNavigationEvent
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun VelvoRioFragment.collectNavigationEvents() {
    // collectLatest returns only when the flow completes, so the calling coroutine stays suspended
    // here until it is cancelled or the flow ends.
    viewModel.navigationEventsFlow.collectLatest { navigationEvent ->
        when (navigationEvent) {
            VelvoRioNavigationEvent.CloseDrawer -> flowActivityVM.setNavigationEvent(
                ActivityNavigationEvent.ToggleDrawer(false)
            )
        }
    }
}

/** [collectNavigationEvents] as a coroutine body for the launcher: a fragment and an unused completion. */
class VelvoRioSecondCollector(
    private val fragment: VelvoRioFragment,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectNavigationEvents()
    }
}
