package util

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow

/** Conversions of the mappers and view models: ids and counts sent as text, dates, live data. */
object StringUtils {

    /** The app's date pattern, as the feeds compare it. */
    private const val DATE_PATTERN = "MMM d yyyy"

    private val INPUT_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd",
    )

    /** The date format the screens show dates in. */
    class DateFormatConfig(val pattern: String) {
        fun dateFormat(): String = pattern
    }

    @JvmStatic
    fun dateFormatConfig(): DateFormatConfig = DateFormatConfig(DATE_PATTERN)

    @JvmStatic
    fun dateFormat(): DateFormatConfig = dateFormatConfig()

    @JvmStatic
    fun toLongOrZero(value: Any?): Long = when (value) {
        is Number -> value.toLong()
        is String -> value.trim().toLongOrNull() ?: 0L
        else -> 0L
    }

    @JvmStatic
    fun toIntOrZero(value: Any?): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: 0
        else -> 0
    }

    @JvmStatic
    fun isNotNull(value: Any?): Boolean = value != null

    @JvmStatic
    fun isNotNullOrZero(value: Int?): Boolean = value != null && value != 0

    @JvmStatic
    fun isNullOrZero(value: Int?): Boolean = value == null || value == 0

    /** The HTTP status of a failed response as the error code; anything else counts as 0. */
    @JvmStatic
    fun errorCodeOf(code: Int): Int = if (code in 400..599) code else 0

    @JvmStatic
    fun formatText(text: String?): String = text.orEmpty().trim()

    /** Epoch milliseconds of a server date (UTC); null when missing or unreadable. */
    @JvmStatic
    fun parseDateMillis(date: String?): Long? {
        if (date.isNullOrBlank()) return null
        for (pattern in INPUT_PATTERNS) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                return format.parse(date)?.time ?: continue
            } catch (_: ParseException) {
            }
        }
        return null
    }

    /** The day a "yyyy-MM-dd" text names; today when it cannot be read. */
    @JvmStatic
    fun toCalendar(date: String?): Calendar {
        val calendar = Calendar.getInstance()
        val parsed = try {
            date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it) }
        } catch (_: ParseException) {
            null
        }
        if (parsed != null) calendar.time = parsed
        return calendar
    }

    /** The flow as LiveData; the other arguments are those of the Java call with defaults. */
    @JvmStatic
    @JvmOverloads
    fun <T> asLiveData(flow: Flow<T>, context: Any? = null, mask: Int = 0): LiveData<T> = flow.asLiveData()

    @JvmStatic
    @JvmOverloads
    fun <T> toLiveData(flow: Flow<T>, context: Any? = null, mask: Int = 0): LiveData<T> = flow.asLiveData()

    suspend fun <T> safeApiCall(call: suspend () -> T) = app.util.StringUtils.safeApiCall(call)
}
