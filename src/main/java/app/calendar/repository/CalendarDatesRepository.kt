/*
 * Fetches the calendar dates for one calendar from the remote API, optionally narrowed to chosen
 * class filters, and wraps them in a Status. A thrown exception, an unsuccessful HTTP response or
 * a missing body each become Failure(UnknownError). A body without dates gives Success with an
 * empty list.
 */
package app.calendar.repository

import app.calendar.mapper.ClassInfoMapper
import app.calendar.model.CalendarDates
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.filters.FilterItem
import calendar.api.CalendarApi

class CalendarDatesRepository(
    private val api: CalendarApi,
    private val mapper: ClassInfoMapper,
) {
    suspend fun fetchCalendarDates(
        calendarId: Long,
        classes: List<FilterItem>,
        maxDays: Int
    ): Status<CalendarDates> {
        // Filter ids 3 and 7 become "[3,7]". With no filters the parameter is null, so the request
        // is not narrowed by class.
        val classesQuery = if (classes.isNotEmpty())
            classes.map { it.id }.joinToString(",", "[", "]")
        else null

        val response = try {
            api.getCalendarDates(calendarId, classesQuery, maxDays)
        } catch (e: Exception) {
            return Failure(UnknownError)
        }

        if (!response.raw().isSuccessful) return Failure(UnknownError)
        val responseBody = response.body()
            ?: return Failure(UnknownError)

        val mappedDates = responseBody.datesMap?.dates?.toList() ?: emptyList()
        return Success(
            CalendarDates(mappedDates)
        )
    }
}
