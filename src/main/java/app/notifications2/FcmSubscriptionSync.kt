package app.notifications2

import app.flags.OneShotValue
import app.flags.ValueSource
import app.flags3.Outcome
import app.flags3.Success
import app.subscriptions.model.ChatSyncService
import kotlinx.coroutines.CoroutineScope
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import app.ui.util.d1_2
import gu.j_2

/**
 * State machine: label 0 fetches subscriptions, 1 resumes after that fetch, 2 after the token
 * step, 3 after device re-creation; any other label throws.
 */
class FcmSubscriptionSync(
    val service: BlackHatFirebaseMessagingService,
    val token: String?,
    continuation: Continuation<Any?>?
) : j_2(2, continuation), Function2<Any?, Any?, Any?> {
    var savedData: Any? = null
    var savedService: BlackHatFirebaseMessagingService? = null
    var savedSubscriptions: ChatSyncService? = null
    var label: Int = 0

    override fun c(value: Any?, completion: Continuation<Any?>?): Continuation<Any?> {
        return FcmSubscriptionSync(service, token, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (c(scope as CoroutineScope, completion as Continuation<Any?>) as FcmSubscriptionSync).k(Unit)
    }

    override fun k(value: Any?): Any? {
        val suspended: Any = COROUTINE_SUSPENDED
        var outcome = value
        val unit: Any = Unit
        var currentService = service
        val subscriptions: ChatSyncService
        val data: Any?
        if (label == 2) {
            // Resumed after the token registration step
            subscriptions = savedSubscriptions!!
            currentService = savedService!!
            data = savedData
            d1_2.J(outcome)
        } else {
            when (label) {
                0 -> {
                    d1_2.J(outcome)
                    val getSubscriptionsUseCase = currentService.getSubscriptionsUseCase
                    label = 1
                    outcome = getSubscriptionsUseCase.execute(this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                1 -> d1_2.J(outcome)
                3 -> {
                    d1_2.J(outcome)
                    return unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // Any non-Success result ends the sync with neither token registration nor group
            // resubscription.
            val response = outcome as Outcome
            if (response !is Success) {
                return unit
            }
            data = response.data
            subscriptions = data as ChatSyncService
            if (subscriptions.tokenSubscription.enabled) {
                val authRepository = currentService.authRepository
                // Saved before the label changes, so a resume at label 2 can restore them.
                savedData = data
                savedService = currentService
                savedSubscriptions = subscriptions
                label = 2
                // The token is registered only when both the token subscription and this flag are
                // on; accountId must hold a String or the cast throws.
                if (((authRepository.featureFlags.value as ValueSource).value as OneShotValue).get() as Boolean) {
                    authRepository.registerToken(authRepository.accountId.value as String, token)
                }
                if (unit === suspended) {
                    return suspended
                }
            }
        }
        // Runs whether or not the token step ran.
        if (subscriptions.groupSubscription.enabled) {
            val createDeviceUseCase = currentService.createDeviceAndResubscribeToGroupsUseCase
            savedData = data
            // Cleared because a resume at label 3 returns at once without reading them.
            savedService = null
            savedSubscriptions = null
            label = 3
            if (createDeviceUseCase.execute(this) === suspended) {
                return suspended
            }
        }
        return unit
    }
}
