package support

/**
 * Null checks of captured lambda values.
 */
object LambdaSupport {
    /** Throws NullPointerException when the captured value is null. */
    @JvmStatic
    fun consume(value: Any?) {
        requireNotNull(value) { "Captured value is null." }
    }
}
