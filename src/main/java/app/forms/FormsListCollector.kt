package app.forms

import com.branelor.forms.ui.RoomsFormsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects load state changes of the forms adapter.
 */
class FormsListCollector(private val fragment: RoomsFormsFragment) {

    suspend operator fun invoke() {
        with(fragment) {
            // collectLatest cancels an unfinished count update when a newer load state arrives.
            adapterForms.loadStateFlow.collectLatest(FormCountsUpdater(this)::invoke)
        }
    }
}
