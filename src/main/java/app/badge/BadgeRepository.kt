package app.badge

import badge.Badge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/** The signed-in user's badge counts per class, kept current from the badges server. */
interface BadgeRepository {
    /** Every badge of the user, by class and type. */
    val badges: StateFlow<List<Badge>>

    /** The last badge the server pushed; null until the first update. */
    val updates: StateFlow<Badge?>

    /** Loads the current badges, then follows the server's updates until the stream ends. */
    suspend fun subscribeToBadgeUpdates(scope: CoroutineScope)
}
