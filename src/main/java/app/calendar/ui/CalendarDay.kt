package app.calendar.ui

/**
 * Blank grid cells use empty strings for both fields.
 */
data class CalendarDay(val yearMonthDay: String, val text: String)
