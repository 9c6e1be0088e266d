package app.settings

import logging.Logger2

/**
 * Shared callbacks of the Settings package: one logs a device id, the other ignores a list.
 */
class LoggingLambda(private val heapValue: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        // Only Q_DEVICE_ID logs. Any other value, Q_DEVICE_ID_LIST included, does nothing.
        when (heapValue) {
            Q_DEVICE_ID -> {
                // A null id is logged as "DEVICE ID null".
                Logger2.log("DEVICE ID " + (p1 as Long?))
            }
            else -> {
                // The list result is ignored
            }
        }
    }

    companion object {
        private const val Q_DEVICE_ID = 0
        private const val Q_DEVICE_ID_LIST = 1

        /** Logs the device id it receives. */
        @JvmField
        val deviceIdLogger: LoggingLambda = LoggingLambda(Q_DEVICE_ID)

        /** Discards the list it receives. */
        @JvmField
        val listLogger: LoggingLambda = LoggingLambda(Q_DEVICE_ID_LIST)
    }
}
