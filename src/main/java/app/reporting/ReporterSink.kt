package app.reporting

/** Receives the SDK's events by type, and can be reset. */
interface ReporterSink {
    fun onEvent(type: Int, payload: Any?)

    fun reset()
}
