package app.badge

import badge.Badge
import com.branelor.badges.remote.models.BadgeSubscriptionDisconnectCommand
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Manages badge count subscriptions for the authenticated user.
 */
class BadgeSubscriptionManager(
    val repository: BadgeRepository,
) {

    /** Current state of all badges for this user / client. */
    val badges: StateFlow<List<Badge>> = (repository as SocketBadgeRepository).badges

    /** Latest badge update pushed by the server. Null until first event. */
    val updates: StateFlow<Badge?> = (repository as SocketBadgeRepository).updates

    /** The badges, for the screens that show them (the main screen's badge views). */
    val badgeUpdates: StateFlow<List<Badge>> get() = badges

    /** The sum of all badge counts, e.g. 3 + 2 = 5. */
    val notificationsCount: Flow<Int> get() = badges.map { list -> list.sumOf { it.count } }

    /**
     * Resets the badge count for a specific class and badge type on the IO dispatcher.
     *
     * @param classId   The class ID whose badges should be reset.
     * @param badgeType The badge type to reset.
     * @param scope     A [CoroutineScope] to launch the mutation coroutine in.
     */
    fun launchResetBadgeCount(classId: String, badgeType: String, scope: CoroutineScope) {
        // The exception is caught inside the coroutine, so the scope is not cancelled by a failed
        // reset; the mutation result is discarded.
        scope.launch(Dispatchers.IO) {
            try {
                (repository as SocketBadgeRepository).resetBadgeCount(classId, badgeType)
            } catch (e: Exception) {
                Logger.logger.d("Error Occurred", e)
            }
        }
    }

    /** Tears down the WebSocket connection and cancels the subscription. */
    fun disconnect() {
        val repo = repository as SocketBadgeRepository
        val subId = repo.subscriptionId
        // The disconnect command is sent only when a subscription id was recorded, reusing that
        // same UUID as messageId.
        if (subId != null) {
            repo.socket?.send(
                Gson()
                    .toJson(
                        BadgeSubscriptionDisconnectCommand(messageId = subId.toString()),
                    ),
            )
        }
        val socket = repo.socket
        // The connection is only closed once its last user has released it.
        if (socket != null && --socket.connectionCount == 0) {
            try {
                val connection = socket.connection
                if (connection != null) {
                    // Code 1000 is a normal WebSocket closure; the job is cancelled after the
                    // socket is closed.
                    connection.webSocket?.close(1000, null)
                    connection.webSocket = null
                    connection.job.cancel(null)
                }
                socket.connection = null
            } catch (e: Exception) {
                // Failures while closing are ignored.
            }
        }
        // Cleared even when other users keep the connection open, so this repository stops sending
        // on it.
        repo.socket = null
    }

    /** Releases the connection when the main screen goes away (same as [disconnect]). */
    fun release() = disconnect()
}
