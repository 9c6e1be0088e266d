package logging

/**
 * The planted loggers that BroadcastLogger forwards every call to.
 */
public object Logger2 {
    private val planted = ArrayList<AbstractLogger>()

    @Volatile
    public var loggers: Array<AbstractLogger> = emptyArray()
        private set

    /**
     * The one logger that forwards every call to the planted loggers (Timber's forest); callers
     * reach it as instance, tree, DEFAULT or BROADCAST_FORWARDER.
     */
    @JvmField
    public val instance: BroadcastLogger = BroadcastLogger()
    public val tree: BroadcastLogger get() = instance
    @JvmField
    public val DEFAULT: BroadcastLogger = instance
    @JvmField
    public val BROADCAST_FORWARDER: BroadcastLogger = instance

    public fun debug(msg: String?, vararg args: Any?) {
        instance.debug(msg, *args)
    }

    public fun info(msg: String?, vararg args: Any?) {
        instance.info(msg, *args)
    }

    public fun warn(msg: String?, vararg args: Any?) {
        instance.warn(msg, *args)
    }

    public fun error(msg: String?, vararg args: Any?) {
        instance.error(msg, *args)
    }

    /** A plain message at debug level. */
    public fun log(msg: String?) {
        instance.log(msg)
    }

    public fun plant(logger: AbstractLogger) {
        require(logger !is BroadcastLogger) { "Cannot plant the broadcast logger into itself." }
        synchronized(planted) {
            planted.add(logger)
            loggers = planted.toTypedArray()
        }
    }
}
