/*
 * Restores the selected section. If none is selected, it starts a settings refresh without waiting
 * for it and refreshes the current school. It then navigates to the section's destination, falling
 * back to the streams graph.
 */
package app.click

import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import com.branelor.bralario.R
import kotlinx.coroutines.launch

suspend fun collectActivityState(activity: MainActivity) {
    if(activity.viewModel.selectedSection.value == null) {
        val model = activity.viewModel
        model.viewModelScope.launch {
            model.refreshMainSettings()
        }
        activity.viewModel.currentSchoolUseCase.refresh()
    }
    activity.viewModel.selectedSection.value?.let {
        activity.navigateTo(it.destinationId?.original ?: R.id.streams_nav_graph, null)
    }
}
