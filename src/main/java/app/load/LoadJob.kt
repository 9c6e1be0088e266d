package app.load

/** A running load that can be stopped. */
interface LoadJob {
    fun cancel()
}
