/*
 * Holds one event's display data, with dates, times and coordinates kept as preformatted strings
 * with empty or zero defaults; only expanded can be changed after construction.
 */
package app.events.model

data class EventUi(
    val id: Long = 0,
    val title: String = "",
    val venue: String = "",
    val description: String = "",
    val allDay: Boolean = false,
    val formattedStart: String = "",
    val formattedEnd: String = "",
    val latitude: String = "",
    val longitude: String = "",
    var expanded: Boolean = false,
    val startDate: String = "",
    val endDate: String = "",
    val parsedTime: String = "",
    val customSectionId: Long = 0
)
