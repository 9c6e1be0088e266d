/*
 * Emits, unchanged, the result of the api's acceptTermsOfUse call for the stored user id.
 */
package app.auth.session

import app.flags.ValueSource
import app.network.runOnIo
import kotlinx.coroutines.flow.FlowCollector

class ReadStoredTokenCollector(private val store: AuthRepository) {

    suspend fun collect(collector: FlowCollector<ValueSource<*>>) {
        collector.emit(
            runOnIo {
                // userIdStateAlias must hold a non-null String, or this cast throws.
                store.api.acceptTermsOfUse(store.userIdStateAlias.value as String)
            }
        )
    }
}
