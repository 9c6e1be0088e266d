package app.calendar

import calendar.api.CalendarApi

/** The calendar's remote calls, over [api]. */
class CalendarRemoteDataSource(private val api: CalendarApi) {

    /** The dates with events of the calendar section in [year], narrowed by [filter] when set. */
    suspend fun getCalendarDates(calendarSectionId: Long, filter: String?, year: Int) =
        api.getCalendarDates(calendarSectionId, filter, year)
}
