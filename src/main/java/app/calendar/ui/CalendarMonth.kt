package app.calendar.ui

/**
 * days starts with the blank cells that align the first weekday.
 */
data class CalendarMonth(val yearMonth: String, val title: String, val days: List<CalendarDay>)
