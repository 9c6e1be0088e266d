package utils

import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

/** Null-safe checks of counts, flags and texts used by the screens. */
object StringUtils {

    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun parseIntOrZero(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    /** True for a positive count. */
    @JvmStatic
    fun hasCount(count: Int?): Boolean = (count ?: 0) > 0

    /** A flag that is on, or a count above zero. */
    @JvmStatic
    fun isEnabled(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toLong() > 0
        else -> false
    }

    @JvmStatic
    fun isDisabled(value: Any?): Boolean = !isEnabled(value)

    @JvmStatic
    fun isNotNullOrEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: Collection<*>?): Boolean = value.isNullOrEmpty()

    /** Copies all of [input] into [output]; both stay open. */
    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream): Long = input.copyTo(output)

    /** The locale the app started in; see [initialize]. */
    @Volatile
    private var startLocale: Locale? = null

    /** Records the locale the app starts in (called once by the application). */
    @JvmStatic
    fun initialize() {
        startLocale = Locale.getDefault()
    }

    /** The shared instance. */
    @JvmStatic
    fun current(): StringUtils = this

    /** The app's locale: the one recorded at start, else the device's. */
    fun currentLocale(): Locale = startLocale ?: Locale.getDefault()

    /** True for the positions 0, 2, 4... */
    @JvmStatic
    fun isEvenIndex(index: Int): Boolean = index % 2 == 0
}
