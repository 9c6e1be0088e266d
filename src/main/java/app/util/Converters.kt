package app.util

/**
 * Converts the value a holder is built with into the value it keeps.
 */
object Converters {
    @JvmStatic
    fun convert(value: Any?): Any? = value
}
