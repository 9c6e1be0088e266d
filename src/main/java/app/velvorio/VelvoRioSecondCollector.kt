package app.velvorio

import com.branelor.classsectionmenu.VelvoRioFragment
import kotlinx.coroutines.flow.collectLatest

internal suspend inline fun VelvoRioFragment.collectNavigationEvents() {
    viewModel.navigationEventsFlow.collectLatest { navigationEvent ->
        when (navigationEvent) {
            // Closing the drawer is requested from the activity view model as ToggleDrawer(false).
            VelvoRioNavigationEvent.CloseDrawer -> flowActivityVM.setNavigationEvent(
                ActivityNavigationEvent.ToggleDrawer(false)
            )
        }
    }
}
