package app.core.coroutines

/** A process-wide flag that FlagRunnable variant 0 sets. */
object FlagHolder {
    @JvmField
    var flag: Boolean = false
}
