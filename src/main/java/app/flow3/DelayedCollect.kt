package app.flow3

import cache.ListCache
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import app.core.status.isSuccess

/**
 * Loads the data for [id] from [repository]. On success the cached list is
 * emitted as a stream of successes; otherwise the failed result is emitted once.
 */
class DelayedCollect(
    private val repository: ListRepository,
    private val id: Long
) {

    suspend fun collect(downstream: FlowCollector<Any?>) {
        val result = repository.load(id)
        if (result.isSuccess()) {
            // Throws ClassCastException unless the repository source is a ListCache.
            val items = (repository.source as ListCache<*>).store.items
            val mappedFlow = MappingFlow(items.asStateFlow(), 1)
            // A state flow never completes, so this suspends until cancelled, emitting the current
            // list first.
            downstream.emitAll(mappedFlow)
        } else {
            downstream.emit(result)
        }
    }
}
