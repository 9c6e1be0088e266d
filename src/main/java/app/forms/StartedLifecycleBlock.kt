package app.forms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * What the class forms screen runs while started: the forms list follows the view model's pages,
 * and the empty state and counts follow the list's load states.
 */
class StartedLifecycleBlock(private val fragment: RoomsFormsFragment) {

    suspend operator fun invoke() = coroutineScope {
        launch { RoomsFormsViewModelCollector(fragment).collect() }
        launch { FormsListCollector(fragment)() }
    }
}
