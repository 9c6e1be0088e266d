package app.auth.session

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Records the device (its FCM token) for the user on the server; runs in the scope that owns job.
 */
class SendFcmTokenBlock(
    private val repository: AuthRepository,
    private val userId: String,
    private val job: Job,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val recorded = CompletableDeferred<Unit>(job)
        RecordDeviceCollector(repository, userId, recorded).collect()
    }
}
