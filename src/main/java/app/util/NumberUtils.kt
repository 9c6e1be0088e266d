package app.util

/** Checks on item counts. */
object NumberUtils {
    @JvmStatic
    fun isPositive(value: Int): Boolean = value > 0

    @JvmStatic
    fun isZero(value: Int): Boolean = value == 0
}
