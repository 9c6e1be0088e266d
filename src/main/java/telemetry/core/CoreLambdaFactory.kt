/*
 * Supplies the core's default thread-pool factory and a byte-to-hex formatter.
 */
package telemetry.core

import java.util.Locale
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import telemetry.logger.InternalLogger
import telemetry.thread.BoundedThreadPool

/**
 * Shared lambda instances used by the core.
 */
internal object CoreLambdaFactory {
    /**
     * Each access builds a fresh lambda. The pool is sized to the processor count, for example
     * eight on an eight-core device.
     */
    val threadPoolFactory: (internalLogger: InternalLogger) -> BoundedThreadPool
        get() = {
            BoundedThreadPool(
                Runtime.getRuntime().availableProcessors(),
                CoreFeature.SHORT_TIMEOUT_MS, TimeUnit.MILLISECONDS, LinkedBlockingDeque(), it
            )
        }

    /**
     * Yields two lowercase hex digits, so byte 10 gives 0a.
     */
    val hexByteFormatter: (Byte) -> String?
        get() = { "%02x".format(Locale.US, it) }
}
