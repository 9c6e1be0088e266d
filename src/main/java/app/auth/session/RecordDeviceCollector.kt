/*
 * Registers the device token and local UTC offset for the email with the api, reporting through
 * the deferred rather than a flow.
 */
package app.auth.session

import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.network.runOnIo
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import java.util.TimeZone
import kotlinx.coroutines.CompletableDeferred

class RecordDeviceCollector(
    private val store: AuthRepository,
    private val email: String,
    private val completion: CompletableDeferred<Unit>
) {

    suspend fun collect(): Unit {
        val value = runOnIo {
            store.api.recordDevice(
                email,
                RecordDeviceBody(deviceToken = store.getFirebaseToken(), timeZoneOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000)
            )
        }
        // Signal completion on either a success or an error result.
        if (value is ErrorWithStringRes || value is LocalizedSuccess) {
            // Any other result leaves the deferred incomplete, so an awaiting caller keeps
            // waiting.
            completion.complete(Unit)
        }
    }
}
