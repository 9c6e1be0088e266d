package clock

/**
 * The device clocks: wall time, and time elapsed since boot for durations.
 */
interface ClockSource {
    fun getWallTimeMillis(): Long

    fun getSystemTimeMillis(): Long

    fun getCurrentTimeMillis(): Long

    fun getElapsedMillis(): Long
}
