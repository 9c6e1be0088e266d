package app.keys

import androidx.core.util.Pools
import com.bumptech.glide.util.pool.FactoryPools

/** A thread-safe pool of ten digest holders, made by [factory] when the pool is empty. */
class KeyPool(factory: FactoryPools.Factory<Any>) {
    @Suppress("UNCHECKED_CAST")
    val pool: Pools.Pool<DigestHolder> =
        FactoryPools.threadSafe(10, factory as FactoryPools.Factory<DigestHolder>)

    /** Hashes [bytes] with a pooled digest, as a lower-case hex string. */
    fun hash(bytes: ByteArray): String {
        val holder = pool.acquire() ?: throw IllegalStateException("No digest available")
        try {
            holder.messageDigest.reset()
            return holder.messageDigest.digest(bytes).joinToString("") { "%02x".format(it) }
        } finally {
            pool.release(holder)
        }
    }
}
