package app.jobs

import app.common.CacheProvider
import app.recycling.InstancePool

/** A decode job: reads through the provider's disk cache, and goes back to [pool] when released. */
class DecodeTask(val cacheProvider: CacheProvider, val pool: InstancePool) {
    fun release() {
        pool.release(this)
    }
}
