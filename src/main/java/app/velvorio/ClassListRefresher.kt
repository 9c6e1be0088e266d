package app.velvorio

import androidx.lifecycle.viewModelScope
import com.branelor.classsectionmenu.VelvoRioViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import selection.SelectedClass

class ClassListRefresher(
    private val model: VelvoRioViewModel,
    private val initialClasses: List<SelectedClass>
) {
    suspend fun refresh() {
        // Only the current badge value is read, once per refresh call.
        val name = model.badgesNotifier.badges.first()
        val parameters = initialClasses
        // Launched in viewModelScope, so refresh returns without waiting and the calculation
        // outlives the caller.
        model.viewModelScope.launch {
            BadgeCountCalculator(model, name, parameters).calculate()
        }
    }
}
