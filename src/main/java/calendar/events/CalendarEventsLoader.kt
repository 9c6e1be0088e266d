/*
 * Loads the current section's calendar dates for the given filter items and count, and turns the
 * repository reply into a StoredEventsResult.
 */
package calendar.events

import app.core.status.Success
import app.filters.FilterItem
import app.school.CurrentSectionUseCase
import app.support.TaggedHolder
import app.calendar.repository.CalendarDatesRepository
import app.core.status.isSuccess

class CalendarEventsLoader(
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val calendarRepository: TaggedHolder
) : EventsSource {

    override suspend fun loadEvents(items: List<FilterItem>, count: Int): StoredEventsResult {
        val section = currentSectionUseCase.getCurrentSection()
        // The holder's payload is cast on every call, so a payload of any other type throws
        // ClassCastException here.
        val response = (calendarRepository.payload as CalendarDatesRepository).fetchCalendarDates(
            section.id,
            items,
            count
        )
        // Any reply that is not a success maps to EmptyResult.
        return if (response.isSuccess()) {
            StoredEventsResult.Success((response as Success<*>).data)
        } else {
            StoredEventsResult.EmptyResult()
        }
    }
}
