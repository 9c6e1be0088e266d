package telemetry.logger

/** Logs the SDK's own messages. */
fun interface InternalLogger {
    fun log(message: String)
}
