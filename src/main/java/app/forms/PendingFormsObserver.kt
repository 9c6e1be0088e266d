/*
 * Sends each adapter load-state change to the pending-forms visibility updater. Newer states
 * cancel an unfinished update.
 */
package app.forms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import kotlinx.coroutines.flow.collectLatest

class PendingFormsObserver(private val fragment: RoomsPendingFormsFragment) {

    suspend fun observe() {
        fragment.adapter.loadStateFlow.collectLatest(PendingFormsVisibilityUpdater(fragment)::invoke)
    }
}
