package app.pools

/** A pool of reusable objects (androidx.core's Pools.Pool). */
typealias ObjectPool = androidx.core.util.Pools.Pool<Any>
