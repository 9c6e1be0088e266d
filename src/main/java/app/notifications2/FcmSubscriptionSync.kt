package app.notifications2

import app.flags.OneShotValue
import app.flags.ValueSource
import app.flags3.Success
import app.sync.ChatSyncService
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService

/**
 * Runs when Firebase hands out a new device token: fetches the client's subscriptions; a failure
 * ends the sync. Then the token is registered for the account when token subscription is on (and
 * the auth feature flag allows it), and the device is re-created and re-subscribed to its groups
 * when group subscription is on.
 */
class FcmSubscriptionSync(
    val service: BlackHatFirebaseMessagingService,
    val token: String,
) {
    suspend operator fun invoke() {
        val response = service.getSubscriptionsUseCase.execute()
        // Any non-Success result ends the sync with neither token registration nor group
        // resubscription.
        if (response !is Success<*>) {
            return
        }
        val subscriptions = response.data as ChatSyncService
        if (subscriptions.tokenSubscription.enabled) {
            val authRepository = service.authRepository
            // The token is registered only when both the token subscription and this flag are
            // on; accountId must hold a String or the cast throws.
            if (((authRepository.featureFlags.value as ValueSource<*>).value as OneShotValue<*>).peekContent() as Boolean) {
                authRepository.registerToken(authRepository.accountId.value as String, token)
            }
        }
        // Runs whether or not the token step ran.
        if (subscriptions.groupSubscription.enabled) {
            service.createDeviceAndResubscribeToGroupsUseCase()
        }
    }
}
