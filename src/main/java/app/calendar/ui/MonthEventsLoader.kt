package app.calendar.ui

import extensions.isSuccess
import app.calendar.model.CalendarDates
import calendar.events.StoredEventsResult.Success
import calendar.events.CalendarEventsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MonthEventsLoader(
    private val viewModel: CalendarViewModel,
    private val months: List<Int>,
    private val year: Int
) {
    private val eventsByDate = viewModel.eventsByDate

    /** The block that LoadMonthEvents launches: it runs [load] in that coroutine. */
    val block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { load() }

    suspend fun load() {

        // Loads the given months of one year; the result replaces that year's entry.
        val result = (viewModel.datesWithEventsUseCase as CalendarEventsLoader).loadEvents(viewModel.chosenCalendars, year)

        // The map is set on the main thread, as LiveData asks, also when the load ran on IO.
        withContext(Dispatchers.Main.immediate) {
            // A copy of the map is updated and set, so that observers are notified and the reader on
            // the IO dispatcher never sees the map change under it
            if (result is Success<*>) {
                // If the LiveData holds null, apply is skipped and the value stays null.
                eventsByDate.value = eventsByDate.value?.let { LinkedHashMap(it) }?.apply {
                    put(
                        year,
                        (result as Success<CalendarDates>).data.dates.map { CalendarDay(it.first, it.first.substringAfterLast('-')) }
                    )
                }
            } else {
                // A failed load still gives the year an entry, with no dates.
                eventsByDate.value = eventsByDate.value?.let { LinkedHashMap(it) }?.apply { put(year, emptyList()) }
            }
        }


    }
}
