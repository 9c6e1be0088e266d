package app.events.model

/**
 * One event of the events list. The selection dates start equal to the event's own dates.
 */
data class EventItem(
    val id: String,
    val title: String,
    val location: String,
    val description: String,
    val allDay: Boolean,
    val startDate: String,
    val endDate: String,
    val latitude: String,
    val longitude: String,
    val selectionStartDate: String,
    val selectionEndDate: String,
)
