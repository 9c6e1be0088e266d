package app.events

import com.branelor.media.events.ui.EventsFragment
import com.bumptech.glide.c_2

class EventsFlowCollector(private val fragment: EventsFragment) {

    suspend fun run() {
        val pagingFlow = fragment.eventsViewModel.eventsPager
        val collector = EventsLoadStateCollector(fragment)
        // Each value of eventsPager goes through EventsLoadStateCollector to reach the adapter.
        c_2.t(pagingFlow) { pagingData -> collector.collect(pagingData) }
    }
}
