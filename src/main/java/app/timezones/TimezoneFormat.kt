package app.timezones

import java.util.Locale
import kotlin.math.abs

/** Formats an offset in seconds as "(GMT+hh:mm)"; an unknown offset gives "". */
fun formatUtcOffset(offsetSeconds: Int?): String {
    if (offsetSeconds == null) return ""
    val sign = if (offsetSeconds < 0) "-" else "+"
    val minutes = abs(offsetSeconds) / 60
    return String.format(Locale.US, "(GMT%s%02d:%02d)", sign, minutes / 60, minutes % 60)
}

/** Makes a canonical zone id readable: "America/New_York" gives "America/New York". */
fun formatTimeZoneName(canonicalName: String?): String = canonicalName.orEmpty().replace('_', ' ')
