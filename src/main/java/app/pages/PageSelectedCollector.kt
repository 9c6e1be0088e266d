package app.pages

import events.EventViewModel
import kotlinx.coroutines.sync.withLock

internal class PageSelectedCollector(
    private val viewModel: EventViewModel,
    private val onPageSelected: suspend (OnPageSelected, PagesEventHandler) -> Unit
) {
    // Handles the event while holding the view model's lock
    suspend fun collect(event: Any?) {
        viewModel.mutex.withLock {
            // Any other event type throws ClassCastException here. withLock still releases the
            // mutex.
            onPageSelected(event as OnPageSelected, PagesEventHandler(3, viewModel))
        }
    }
}
