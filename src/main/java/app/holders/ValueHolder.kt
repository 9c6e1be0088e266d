package app.holders

/** What a decode job is built from: the disk cache provider and the pool it returns to. */
class ValueHolder(val cacheProvider: Any?, val pool: Any?)
