/*
 * Asks the store's api to clear the session and emits the returned ValueSource to the collector
 * unchanged.
 */
package app.auth.session

import app.flags.ValueSource
import app.network.runOnIo
import kotlinx.coroutines.flow.FlowCollector

class ClearSessionCollector(private val store: AuthRepository) {

    suspend fun collect(collector: FlowCollector<ValueSource<*>>) {
        collector.emit(
            runOnIo { store.api.clearSession() }
        )
    }
}
