package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val isoPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd")

/** Reads an ISO-8601 date or date-time as the forms API sends it; null when it is not one. */
private fun String?.toDate(): Date? {
    if (this.isNullOrBlank()) return null
    for (pattern in isoPatterns) {
        val format = SimpleDateFormat(pattern, Locale.US).apply {
            timeZone = if (pattern == "yyyy-MM-dd") TimeZone.getDefault() else TimeZone.getTimeZone("UTC")
        }
        try {
            return format.parse(this)
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return null
}

/** The date as a label ("Mar 5, 2024"), or "Unknown" when there is no readable date. */
fun String?.toDateLabel(): String =
    toDate()?.let { SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(it) } ?: "Unknown"

/** The date for display; with [withWeekday] it starts with the day of the week ("Tue, Mar 5, 2024"). */
fun String?.toDisplayDate(withWeekday: Boolean): String {
    val date = toDate() ?: return ""
    val pattern = if (withWeekday) "EEE, MMM d, yyyy" else "MMM d, yyyy"
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

/** The time of day for display ("3:30 PM"). */
fun String?.toDisplayTime(): String =
    toDate()?.let { SimpleDateFormat("h:mm a", Locale.getDefault()).format(it) } ?: ""
