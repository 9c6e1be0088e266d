/*
 * Feeds the adapter's load states into a single EventsEmptyStateCollector. collectLatest cancels
 * an unfinished collect when a newer state arrives, and run suspends for as long as the flow stays
 * open.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment
import kotlinx.coroutines.flow.collectLatest

class EventsAdapterStateCollector(private val fragment: EventsFragment) {

    suspend fun run() {
        val loadStates = fragment.adapter.loadStateFlow
        val collector = EventsEmptyStateCollector(fragment)
        // Each value of fragment.adapter.loadStateFlow goes to EventsEmptyStateCollector.
        loadStates.collectLatest { state -> collector.collect(state) }
    }
}
