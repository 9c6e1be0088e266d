package app.click

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives each start-up section of the host (MainActivityViewModel.startupEvents): it becomes the
 * selected section and the host opens it (MainActivity.restoreStartDestination).
 */
internal class StartupSectionCollector(private val activity: MainActivity) : FlowCollector<MainSection> {
    override suspend fun emit(value: MainSection) {
        activity.viewModel.selectedSection.value = value
        MainActivity.restoreStartDestination(activity)
    }
}
