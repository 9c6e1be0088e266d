/*
 * Runs each school-change event through the handler while holding the view model's mutex, so the
 * handler's setState writes cannot interleave with other holders of that lock.
 */
package app.pages

import kotlinx.coroutines.sync.withLock
import events.StateViewModel

class SchoolChangedCollector(
    private val viewModel: StateViewModel<MediaPagesState>,
    private val handler: suspend (CurrentSchoolChanged, (MediaPagesState) -> Unit) -> Unit
) {

    /**
     * Runs the CurrentSchoolChanged handler while holding the view model's mutex
     */
    suspend fun collectSchoolChangeEvent(event: Any?) {
        viewModel.mutex.withLock {
            // An event that is not CurrentSchoolChanged throws ClassCastException, and withLock
            // still releases the mutex.
            handler(event as CurrentSchoolChanged) { state -> viewModel.setState(state) }
        }
    }
}
