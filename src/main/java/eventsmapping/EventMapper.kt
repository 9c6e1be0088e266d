/*
 * Converts event items into calendar list rows one for one, keeping their order and count, so an
 * empty list gives an empty list.
 */
package eventsmapping

import app.events.model.EventItem
import app.events.model.EventUi

/**
 * Turns events into calendar list rows (an unparsable id becomes 0).
 */
class EventMapper {
    /**
     * Ids parse as Long, so "42" becomes 42 while "" or "abc" become 0; location feeds venue, and
     * the selection dates feed startDate and endDate.
     */
    fun mapEvents(events: List<EventItem>): List<EventUi> =
        events.map { item ->
            EventUi(
                id = item.id.toLongOrNull() ?: 0L,
                title = item.title,
                venue = item.location,
                description = item.description,
                allDay = item.allDay,
                formattedStart = item.startDate,
                formattedEnd = item.endDate,
                latitude = item.latitude,
                longitude = item.longitude,
                startDate = item.selectionStartDate,
                endDate = item.selectionEndDate
            )
        }
}
