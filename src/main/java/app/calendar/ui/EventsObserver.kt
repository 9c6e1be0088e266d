/*
 * Passes each new per-year event map to the flattening collector. collectLatest cancels a
 * collection still running when a newer map arrives.
 */
package app.calendar.ui

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

class EventsObserver(private val viewModel: CalendarViewModel) {
    suspend fun observe(scope: LiveDataScope<List<CalendarDay>>) {
        viewModel.eventsByDate.asFlow().collectLatest(EventDatesCollector(scope)::emit)
    }
}
