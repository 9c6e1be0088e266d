package timesync

import com.lyft.kronos.SyncListener
import telemetry.logger.InternalLogger

/**
 * Reports failed clock synchronisations to the SDK's internal log; starts and successes are quiet.
 */
class SyncLogger(private val internalLogger: InternalLogger) : SyncListener {
    override fun onStartSync(host: String) {}

    override fun onSuccess(ticksDelta: Long, responseTimeMs: Long) {}

    override fun onError(host: String, throwable: Throwable) {
        internalLogger.log("Kronos onError @host:$host: $throwable")
    }
}
