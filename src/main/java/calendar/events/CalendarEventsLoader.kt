package calendar.events

import app.core.status.Success
import app.school.CurrentSectionUseCase
import app.support.TaggedHolder
import app.calendar.repository.CalendarDatesRepository
import com.bumptech.glide.d_2

class CalendarEventsLoader(
    private val currentSectionUseCase: CurrentSectionUseCase,
    private val calendarRepository: TaggedHolder<CalendarDatesRepository>
) : EventsSource {

    override suspend fun loadEvents(items: List<String>, count: Int): StoredEventsResult {
        // Dates are always fetched for the current section's id.
        val section = currentSectionUseCase.getCurrentSection()
        val response = calendarRepository.payload.fetchCalendarDates(
            section.id,
            items,
            count
        )
        // Every response that fails this check maps to EmptyResult, so no error reaches callers.
        return if (d_2.O(response)) {
            StoredEventsResult.Success((response as Success<*>).data)
        } else {
            StoredEventsResult.EmptyResult()
        }
    }
}
