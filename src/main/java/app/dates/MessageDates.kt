package app.dates

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The server's UTC timestamps, with or without fractional seconds ("2024-05-02T14:03:11.512Z").
 */
private val serverFormats = listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")

private fun String.toDateOrNull(): Date? {
    // Fractions longer than milliseconds are cut to three digits before parsing.
    val text = replace(Regex("(\\.\\d{3})\\d+Z$"), "$1Z")
    for (pattern in serverFormats) {
        val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        try {
            return format.parse(text)
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return null
}

/**
 * The date of a server timestamp in the device's locale and time zone (medium style), or "" when
 * the text is empty or not a timestamp.
 */
fun String.formatDate(): String =
    toDateOrNull()?.let { DateFormat.getDateInstance(DateFormat.MEDIUM).format(it) }.orEmpty()

/**
 * The time of a server timestamp in the device's locale and time zone (short style), or "".
 */
fun String.formatTime(): String =
    toDateOrNull()?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(it) }.orEmpty()
