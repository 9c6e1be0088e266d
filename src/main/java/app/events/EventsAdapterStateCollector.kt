package app.events

import com.branelor.media.events.ui.EventsFragment
import com.bumptech.glide.c_2

class EventsAdapterStateCollector(private val fragment: EventsFragment) {

    suspend fun run() {
        val loadStates = fragment.adapter.f
        val collector = EventsEmptyStateCollector(fragment)
        // Each value of fragment.adapter.f goes to EventsEmptyStateCollector.
        c_2.t(loadStates) { state -> collector.collect(state) }
    }
}
