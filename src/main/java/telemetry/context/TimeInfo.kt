package telemetry.context

/** The device and server clocks, in nanoseconds, and their offset. */
data class TimeInfo(
    val deviceTimeNs: Long,
    val serverTimeNs: Long,
    val serverTimeOffsetMs: Long,
    val clientClockDriftNs: Long,
)
