/*
 * Fetches one page of district events and turns the response into a Status. A thrown request, an
 * unsuccessful response or a null body each become Failure(UnknownError). Otherwise the mapped
 * event list and the page count are wrapped in Success.
 */
package app.events.repository

import app.core.binding.orFalse
import app.core.status.Failure
import app.core.status.Status
import app.core.status.Success
import app.core.status.UnknownError
import app.core.util.toIdString
import app.events.api.EventsApi
import app.events.mapper.EventMapper
import app.events.model.EventItem
import app.events.model.EventsResult

class EventRepository(
    val api: EventsApi,
    val mapper: EventMapper,
) {
    suspend fun fetchEvents(
        districtId: Long,
        calendarIds: Long?,
        searchQuery: String?,
        perPage: Int,
        page: Int,
        date: String? = null,
    ): Status<EventsResult> {
        // Any exception raised by the request is reported as an unknown error
        val response = try {
            api.getEvents(
                districtId = districtId,
                calendarIds = calendarIds,
                searchQuery = searchQuery,
                perPage = perPage,
                page = page,
                date = date,
            )
        } catch (e: Exception) {
            return Failure(UnknownError)
        }
        // A non-success status is handled like a thrown request, and no detail of the cause is
        // kept.
        if (!response.isSuccessful) return Failure(UnknownError)
        val body = response.body() ?: return Failure(UnknownError)

        // A missing events list yields an empty list rather than a failure. Each missing text
        // field becomes an empty string, and allDay goes through orFalse.
        val events = body.events?.map {
            EventItem(
                id = it.id.toIdString(),
                title = it.title ?: "",
                location = it.venue ?: "",
                description = it.description ?: "",
                allDay = it.allDay.orFalse(),
                startDate = it.formattedStart ?: "",
                endDate = it.formattedEnd ?: "",
                latitude = it.latitude ?: "",
                longitude = it.longitude ?: "",
                selectionStartDate = it.formattedStart ?: "",
                selectionEndDate = it.formattedEnd ?: "",
            )
        } ?: listOf()

        // The page count comes from the response meta through mapper.metaMapper, so it does not
        // depend on how many events came back.
        return Success(
            value = EventsResult(
                events = events,
                totalPages = mapper.metaMapper.toTotalPages(body.meta),
            )
        )
    }
}
