package telemetry.time

/** The device's wall clock and its monotonic system clock, in milliseconds. */
interface TimeProvider {
    val wallTimeMillis: Long
    val systemTimeMillis: Long

    companion object {
        /** The device clock for both times, so the offset is 0 until a server time is known. */
        val DEVICE: TimeProvider = object : TimeProvider {
            override val wallTimeMillis: Long get() = System.currentTimeMillis()
            override val systemTimeMillis: Long get() = System.currentTimeMillis()
        }
    }
}
