package app.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The menu's day (a "yyyy-MM-dd" text) as a Calendar; null when it is not such a date. */
fun String?.toCalendar(): Calendar? {
    if (this.isNullOrBlank()) return null
    return try {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(this) ?: return null
        Calendar.getInstance().apply { time = date }
    } catch (e: ParseException) {
        null
    }
}

/** An id sent as number or text; anything unreadable counts as 0. */
fun Any?.toIntOrZero(): Int = when (this) {
    is Number -> this.toInt()
    is String -> this.trim().toIntOrNull() ?: 0
    else -> 0
}
