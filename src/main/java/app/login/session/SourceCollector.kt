/*
 * Emits one snapshot of a source's store. The snapshot is taken while holding the state's mutex,
 * which is released even if taking it throws.
 */
package app.login.session

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<SourceEmission>.collectSource(source: SourceHolder) {
    val state = source.state
    state.mutex.lock(null)
    val snapshot = try {
        state.fetcher.store.snapshot()
    } finally {
        state.mutex.unlock(null)
    }
    emit(SourceEmission(snapshot, null))
}
