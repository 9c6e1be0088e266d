package app.feed2

import androidx.paging.PagingSource
import javax.inject.Provider

/**
 * Makes a paged list's sources through [factory], keeps the latest as [current], and invalidates
 * every source registered in [invalidations] at once with [invalidate] (a refresh).
 */
class PagedSourceFactory(private val factory: () -> PagingSource<*, *>) : Provider<PagingSource<*, *>> {

    var current: PagingSource<*, *>? = null

    val invalidations = Invalidations()

    fun create(): PagingSource<*, *> = factory()

    override fun get(): PagingSource<*, *> = create()

    fun invalidate() = invalidations.invalidateAll()

    /** The sources still in use; an invalidated source is dropped when the next one registers. */
    class Invalidations {
        private val sources = mutableListOf<PagingSource<*, *>>()

        @Synchronized
        fun register(source: PagingSource<*, *>) {
            sources.removeAll { it.invalid }
            sources.add(source)
        }

        fun invalidateAll() {
            val toInvalidate = synchronized(this) { sources.toList().also { sources.clear() } }
            toInvalidate.forEach { it.invalidate() }
        }
    }
}
