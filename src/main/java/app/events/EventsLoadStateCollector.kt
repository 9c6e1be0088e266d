package app.events

import app.events.model.EventUi
import com.branelor.media.events.ui.EventsFragment
import app.login.session.g5_2

class EventsLoadStateCollector(private val fragment: EventsFragment) {

    suspend fun collect(pagingData: g5_2<EventUi>) {
        // Every pagingData emission is passed unchanged to the fragment's adapter.
        fragment.adapter.t(pagingData)
    }
}
