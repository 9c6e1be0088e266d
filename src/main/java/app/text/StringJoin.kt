package app.text

/**
 * String building helpers.
 */
object StringJoin {
    /** A builder holding first, a, middle, b and last in that order. */
    @JvmStatic
    fun concat(first: String, a: Int, middle: String, b: Int, last: String): StringBuilder =
        StringBuilder().append(first).append(a).append(middle).append(b).append(last)
}
