package app.login.session

import kotlinx.coroutines.sync.Mutex

/** A paging source as collectSource reads it: its state, guarded by the state's lock. */
class SourceHolder(val state: SourceState)

/** The lock of a source and the fetcher whose store holds the pages loaded so far. */
class SourceState(val fetcher: SourceFetcher, val mutex: Mutex = Mutex())

/** Loads pages into its store. */
class SourceFetcher(val store: PageStore = PageStore())

/**
 * The pages loaded so far, in load order (the fetcher appends to [pages]); snapshot() gives a copy
 * that later loads leave as it is.
 */
class PageStore(private val pages: MutableList<Any?> = ArrayList()) {
    fun snapshot(): List<Any?> = ArrayList(pages)
}

/** What a source emits: the snapshot of its pages, and the error of its last load, if any. */
data class SourceEmission(val pages: List<Any?>, val error: Throwable?)
