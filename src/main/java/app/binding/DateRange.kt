package app.binding

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A picked date range (UTC milliseconds, as MaterialDatePicker gives them) and its label.
 */
data class DateRange(val start: Long, val end: Long) {
    val label: String
        get() {
            val format = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            return format.format(start) + " - " + format.format(end)
        }
}
