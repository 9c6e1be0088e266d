package mappers

import java.util.Calendar
import java.util.Locale

/** Formats a picked time as the date and time questions keep it ("3:05 PM"). */
object AthleticsMapper {
    fun formatTime(hour: Int, minute: Int): String {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
        }
        return java.text.SimpleDateFormat("h:mm a", Locale.US).format(calendar.time)
    }
}
