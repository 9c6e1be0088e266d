package app.startup

/**
 * When this process's app code started, on the System.nanoTime clock (read when this object is
 * first loaded).
 */
object StartupInfo {
    @JvmField
    val startTimeNs: Long = System.nanoTime()
}
