package app.poolfactory

import androidx.core.util.Pools.SynchronizedPool
import app.pools.ObjectPool
import app.pools.PoolFactory

/** Pools of reusable objects made by a factory. */
object Pools {
    /** A thread-safe pool that keeps up to [size] released objects and makes new ones with [factory]. */
    @JvmStatic
    fun create(size: Int, factory: PoolFactory): ObjectPool = FactoryPool(size, factory)

    private class FactoryPool(size: Int, private val factory: PoolFactory) : ObjectPool {
        private val kept = SynchronizedPool<Any>(size)

        override fun acquire(): Any = kept.acquire() ?: factory.create()

        override fun release(instance: Any): Boolean = kept.release(instance)
    }
}
