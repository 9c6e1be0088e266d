package app.calendar.ui

/**
 * Blank grid cells use empty strings for both fields.
 */
data class CalendarDay(val yearMonthDay: String, val text: String) {
    /** The day's key in the grid (yyyy-MM-dd); empty for a blank cell. */
    val id: String get() = yearMonthDay
}
