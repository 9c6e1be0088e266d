/*
 * Starts the notes screen. It sets the status to LOADING, then launches the note load on the IO
 * dispatcher, and then collects view model events for the fragment. Because collect suspends until
 * the event stream ends, initialize does not return while events are handled.
 */
package pbis.notes

import androidx.lifecycle.viewModelScope
import com.branelor.pbis.behavior.StudentNotesFragment
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotesScreenInitializer(private val fragment: StudentNotesFragment) {

    suspend fun initialize() {
        val viewModel = fragment.viewModel
        viewModel.stateFlow.update { state ->
            state.copy(viewStatus = IncentivesFailed.LOADING)
        }
        // The load runs in viewModelScope, not the caller's scope, so it continues even if the
        // collecting coroutine is cancelled.
        viewModel.viewModelScope.launch(viewModel.dispatchersProvider.io) {
            NoteListLoader(viewModel).load()
        }
        viewModel.eventChannel.collect(BehaviorTabCollector(12, fragment))
    }
}
