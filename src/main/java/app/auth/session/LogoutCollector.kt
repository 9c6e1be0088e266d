/*
 * Emits to the collector, unchanged, the ValueSource returned for the api's getTimeZones call.
 */
package app.auth.session

import app.flags.ValueSource
import app.network.runOnIo
import kotlinx.coroutines.flow.FlowCollector

class LogoutCollector(private val store: AuthRepository) {

    suspend fun collect(collector: FlowCollector<ValueSource<*>>) {
        collector.emit(runOnIo { store.api.getTimeZones() })
    }
}
