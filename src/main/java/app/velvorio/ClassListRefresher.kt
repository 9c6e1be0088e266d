/*
 * Reads the current badges once, then launches a BadgeCountCalculator in viewModelScope with those
 * badges and the given classes.
 */
package app.velvorio

import androidx.lifecycle.viewModelScope
import com.branelor.classsectionmenu.VelvoRioViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import selection.SelectedClass
import kotlinx.coroutines.CoroutineScope

class ClassListRefresher(
    private val model: VelvoRioViewModel,
    private val initialClasses: List<SelectedClass>
) : suspend (CoroutineScope) -> Unit {

    /** Run as a coroutine body, in the scope it is launched in. */
    override suspend fun invoke(scope: CoroutineScope) {
        refresh()
    }

    suspend fun refresh() {
        val name = model.badgesNotifier.badges.first()
        val parameters = initialClasses
        // refresh returns once the launch is queued, and the count runs in viewModelScope, so
        // cancelling the scope that invoked this does not stop it.
        model.viewModelScope.launch {
            BadgeCountCalculator(model, name, parameters).calculate()
        }
    }
}
