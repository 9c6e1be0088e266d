package telemetry.thread

import java.util.concurrent.BlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import telemetry.logger.InternalLogger

/**
 * A thread pool of corePoolSize threads whose failures are reported to the internal logger.
 */
class BoundedThreadPool(
    corePoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: BlockingQueue<Runnable>,
    private val logger: InternalLogger,
) : ThreadPoolExecutor(corePoolSize, corePoolSize, keepAliveTime, unit, workQueue) {
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        if (t != null) logger.log("Background task failed: ${t.message}")
    }
}
