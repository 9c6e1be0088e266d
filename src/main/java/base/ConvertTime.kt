package base

import app.core.date.DateFormatter
import java.util.Locale

/**
 * A server date (ISO text) rendered with [format] in the user's locale; unreadable text is
 * returned as it came.
 */
fun convertTime(dateString: String, format: String): String {
    val locale = Locale.getDefault().toLanguageTag()
    return DateFormatter().format(dateString, format, locale, locale)
}
