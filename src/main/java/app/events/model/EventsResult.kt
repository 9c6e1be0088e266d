package app.events.model

/**
 * One page of events and the number of pages the server has.
 */
data class EventsResult(
    val events: List<EventItem>,
    val totalPages: Int,
)
