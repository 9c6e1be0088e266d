package logging

/**
 * The planted loggers that BroadcastLogger forwards every call to.
 */
public object Logger2 {
    private val planted = ArrayList<AbstractLogger>()

    @Volatile
    public var loggers: Array<AbstractLogger> = emptyArray()
        private set

    public fun plant(logger: AbstractLogger) {
        require(logger !is BroadcastLogger) { "Cannot plant the broadcast logger into itself." }
        synchronized(planted) {
            planted.add(logger)
            loggers = planted.toTypedArray()
        }
    }
}
