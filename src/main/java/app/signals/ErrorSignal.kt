package app.signals

/** A native crash signal as the crash report file stores it. */
data class ErrorSignal(
    val signal: Int,
    val timestamp: Long,
    val signalName: String,
    val message: String,
    val stacktrace: String
)
