/*
 * Feeds each adapter load-state change to the completed-forms visibility updater. collectLatest
 * drops an unfinished update when a newer state arrives.
 */
package app.forms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import kotlinx.coroutines.flow.collectLatest

class CompleteFormsLoadStateObserver(private val fragment: RoomsCompleteFormsFragment) {

    suspend fun observe() {
        fragment.adapter.loadStateFlow.collectLatest(CompleteFormsVisibilityUpdater(fragment)::update)
    }
}
