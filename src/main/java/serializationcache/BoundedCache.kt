package serializationcache

/** The key of a cached serializer: a type, and whether the serializer is typed. */
typealias CacheKey = com.fasterxml.jackson.databind.util.TypeKey

/**
 * A cache of at most [maxEntries] entries that drops the least recently used one when full;
 * [initialEntries] sizes it at the start.
 */
class BoundedCache(initialEntries: Int, maxEntries: Int) {
    val entries = Entries(initialEntries, maxEntries)

    class Entries(initialEntries: Int, private val maxEntries: Int) {
        private val map = object : LinkedHashMap<Any?, Any?>(initialEntries, 0.8f, true) {
            override fun removeEldestEntry(eldest: MutableMap.MutableEntry<Any?, Any?>?): Boolean =
                size > maxEntries
        }

        /** Stores [value] (only when the key is new if [onlyIfAbsent]); gives the previous value. */
        @Synchronized
        fun put(key: Any?, value: Any?, onlyIfAbsent: Boolean): Any? {
            val previous = map[key]
            if (previous == null || !onlyIfAbsent) {
                map[key] = value
            }
            return previous
        }

        @Synchronized
        fun get(key: Any?): Any? = map[key]
    }
}
