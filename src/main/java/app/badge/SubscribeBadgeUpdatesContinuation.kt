package app.badge

import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that subscribes the [manager]'s repository to badge updates in the given scope.
 */
internal class SubscribeBadgeUpdatesContinuation(val manager: BadgeSubscriptionManager) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Throws ClassCastException for any other BadgeRepository. Suspends until the update
        // stream ends.
        val repo = manager.repository as SocketBadgeRepository
        repo.subscribeToBadgeUpdates(scope)
    }
}
