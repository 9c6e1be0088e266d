package app.calendar.ui

/**
 * days starts with the blank cells that align the first weekday.
 */
data class CalendarMonth(val yearMonth: String, val title: String, val days: List<CalendarDay>) {
    /** The month's key in the pager (yyyy-MM). */
    val id: String get() = yearMonth
}
