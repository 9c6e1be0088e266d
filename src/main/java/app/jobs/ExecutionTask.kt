package app.jobs

import app.executors.TaskExecutor
import app.recycling.InstancePool

/**
 * An engine job: runs its work on the executor that fits it, tells [jobListener] when it is done or
 * cancelled, and goes back to [pool] when released.
 */
class ExecutionTask(
    val diskCacheExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val unlimitedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val jobListener: TaskListener,
    val resourceListener: ResourceListener,
    val pool: InstancePool,
) {
    var isCancelled = false
        private set

    /** Source work runs on the unlimited executor when asked, on the animation one for animations. */
    fun start(work: Runnable, useUnlimited: Boolean = false, useAnimation: Boolean = false) {
        val executor = when {
            useUnlimited -> unlimitedExecutor
            useAnimation -> animationExecutor
            else -> sourceExecutor
        }
        executor.execute(work)
    }

    fun complete(resource: Any?) {
        if (!isCancelled) jobListener.onJobComplete(this, resource)
    }

    fun cancel() {
        if (isCancelled) return
        isCancelled = true
        jobListener.onJobCancelled(this)
    }

    fun release() {
        pool.release(this)
    }
}
