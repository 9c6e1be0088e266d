/*
 * Runs each section-change event through the handler under the view model's mutex, so its state
 * writes stay serialized with other holders of that lock.
 */
package app.pages

import kotlinx.coroutines.sync.withLock
import events.StateViewModel

class SectionChangedCollector(
    private val viewModel: StateViewModel<MediaPagesState>,
    private val handler: suspend (CurrentSectionChanged, (MediaPagesState) -> Unit) -> Unit
) {

    /**
     * Runs the CurrentSectionChanged handler while holding the view model's mutex
     */
    suspend fun collectSectionChangeEvent(event: Any?) {
        viewModel.mutex.withLock {
            // The lock stays held for the whole handler run, including any suspension inside it.
            handler(event as CurrentSectionChanged) { state -> viewModel.setState(state) }
        }
    }
}
