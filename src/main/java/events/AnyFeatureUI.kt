package events

/**
 * An event card of the home dashboard: the event's texts and place, and its dates and time
 * already formatted for the card.
 */
data class AnyFeatureUI(
    val eventId: Long,
    val title: String,
    val location: String,
    val description: String,
    val allDay: Boolean,
    val formattedStart: String,
    val formattedEnd: String,
    val latitude: String,
    val longitude: String,
    val eventDateEnd: String,
    val eventDateStart: String,
    val eventTime: String,
    val customSectionId: Long
)
