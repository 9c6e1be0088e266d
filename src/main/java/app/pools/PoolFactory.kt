package app.pools

/** Makes a new instance for a pool when it has none to give (Glide's). */
typealias PoolFactory = com.bumptech.glide.util.pool.FactoryPools.Factory<Any>
