package telemetry.feature

/** Logs the messages of one telemetry feature. */
fun interface FeatureLogger {
    fun log(message: String)
}
