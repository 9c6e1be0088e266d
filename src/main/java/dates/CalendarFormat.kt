package dates

import java.text.DateFormat
import java.util.Calendar

/** Text shown for a date the server did not give (null, or left at the epoch). */
const val UNKNOWN_DATE = "Unknown"

private fun Calendar?.isKnown(): Boolean = this != null && timeInMillis != 0L

/** The date in the device's medium style ("Mar 5, 2024"), or "Unknown". */
fun formatDate(calendar: Calendar?): String =
    if (calendar.isKnown()) DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar!!.time) else UNKNOWN_DATE

/** The time in the device's short style ("2:07 PM"), or "Unknown". */
fun formatTime(calendar: Calendar?): String =
    if (calendar.isKnown()) DateFormat.getTimeInstance(DateFormat.SHORT).format(calendar!!.time) else UNKNOWN_DATE
