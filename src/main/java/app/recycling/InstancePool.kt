package app.recycling

/** A pool of reusable instances (androidx's). */
typealias InstancePool = androidx.core.util.Pools.Pool<Any>
