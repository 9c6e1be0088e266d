package app.util

import androidx.room.RoomDatabase
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource
import com.branelor.bralario.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/** Small helpers of the data layer: null defaults, API calls, transactions, dates. */
object StringUtils {

    /** The kind ExceptionResult reports for a call that threw. */
    private const val EXCEPTION_KIND = 99999

    private val ISO_PATTERNS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd HH:mm:ss",
    )

    @JvmStatic
    fun hasValue(value: Any?): Boolean = value != null && (value !is CharSequence || value.isNotEmpty())

    @JvmStatic
    fun isNotNullOrBlank(value: String?): Boolean = !value.isNullOrBlank()

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun orZero(value: Long?): Long = value ?: 0L

    /** Epoch milliseconds of an ISO-8601 UTC time; 0 when missing or unreadable. */
    @JvmStatic
    fun toMillis(date: String?): Long {
        if (date.isNullOrBlank()) return 0L
        for (pattern in ISO_PATTERNS) {
            try {
                val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
                return format.parse(date)?.time ?: continue
            } catch (_: ParseException) {
            }
        }
        return 0L
    }

    @JvmStatic
    fun runInTransaction(db: RoomDatabase, body: Runnable) = db.runInTransaction(body)

    /** Runs a FlowScope's call on IO: a Retrofit response, or a call that throws (no network), becomes its ItemSpec (see safeApiCall), anything else passes. */
    suspend fun withIoContext(block: suspend () -> Any?): Any? = withContext(Dispatchers.IO) {
        val result = try { block() } catch (e: Exception) { return@withContext app.util.safeApiCall { throw e } }
        if (result is retrofit2.Response<*>) app.util.safeApiCall { result } else result
    }

    /** The message shown for a failed call of [kind] (HTTP code, or the exception kind). */
    @JvmStatic
    fun stringResFor(kind: Int?): Int = when (kind) {
        null, 0 -> 0
        EXCEPTION_KIND -> R.string.error_message
        else -> R.string.error_message
    }

    /**
     * Runs one API call: a successful Response (or a plain value) becomes LocalizedSuccess with
     * its body, an error Response or a thrown exception becomes ErrorWithStringRes.
     */
    suspend fun <T> safeApiCall(call: suspend () -> T): ValueSource<Any?> =
        try {
            when (val result = call()) {
                is Response<*> ->
                    if (result.isSuccessful) LocalizedSuccess(result.body())
                    else ErrorWithStringRes(null, result.message(), result.code(), stringResFor(result.code()))
                else -> LocalizedSuccess(result)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorWithStringRes(null, e.message.orEmpty(), EXCEPTION_KIND, stringResFor(EXCEPTION_KIND))
        }
}
