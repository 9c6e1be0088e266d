/*
 * Flattens the per-year map of event dates into one list, keeping the map's iteration order, and
 * emits that list to a LiveData builder scope.
 */
package app.calendar.ui

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector

class EventDatesCollector(private val scope: LiveDataScope<List<CalendarDay>>) :
    FlowCollector<Map<Int, List<CalendarDay>>> {
    override suspend fun emit(value: Map<Int, List<CalendarDay>>) {
        val eventDates = mutableListOf<CalendarDay>()
        for (key in value.entries) {
            for (calendarDay in key.value) {
                eventDates.add(calendarDay)
            }
        }
        scope.emit(eventDates)
    }

}
