/*
 * Submits each PagingData from the view model to the adapter. collectLatest cancels an older
 * submission when a newer one arrives.
 */
package app.events

import com.branelor.media.events.ui.EventsFragment
import kotlinx.coroutines.flow.collectLatest

class EventsFlowCollector(private val fragment: EventsFragment) {

    suspend fun run() {
        val pagingFlow = fragment.eventsViewModel.pagingData
        val collector = EventsLoadStateCollector(fragment)
        pagingFlow.collectLatest { pagingData -> collector.collect(pagingData) }
    }
}
