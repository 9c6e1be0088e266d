/*
 * Keeps the signed-in user's badge counts in two state flows and feeds them from GraphQL and a
 * socket. subscribeToBadgeUpdates first loads the full list through fetchUserBadges. It then opens
 * the socket, counts itself as one of its users, sends an init message and a subscription carrying
 * a fresh id, and consumes pushed messages until the channel ends. socket and subscriptionId are
 * public so that a caller can send the disconnect command and close the connection, while
 * resetBadgeCount runs separately as a mutation.
 */
package app.badge

import app.auth.session.AuthRepository
import app.mapper.BadgeMapper
import app.network.ApolloConnector
import app.socket.SocketMessageSender
import app.core.TaggedHolder as WebSocketFactory
import badge.Badge
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.branelor.chat.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger

class SocketBadgeRepository(
    private val connector: ApolloConnector,
    clientId: Int,
    private val authRepository: AuthRepository,
    private val webSocketFactory: WebSocketFactory,
    private val mapper: BadgeMapper,
) : BadgeRepository {

    /**
     * Built once from clientId (for example 42 gives "urn:branelor:global:sso:client:42"). The
     * query, the mutation and the subscription all send this same value.
     */
    private val clientUrn = "urn:branelor:global:sso:client:$clientId"

    /**
     * Starts empty, is replaced whole after the initial fetch, and is rewritten entry by entry on
     * each socket update.
     */
    private val badgesState = MutableStateFlow(emptyList<Badge>())
    override val badges: StateFlow<List<Badge>> = badgesState.asStateFlow()

    /**
     * Holds null until the first parsed socket message, and becomes null again if a message maps
     * to null.
     */
    private val updatesState = MutableStateFlow<Badge?>(null)
    override val updates: StateFlow<Badge?> = updatesState.asStateFlow()

    /** The live socket connection. */
    var socket: SocketMessageSender? = null

    /** Id of the current subscription, sent again when disconnecting. */
    var subscriptionId: UUID? = null

    /** Fetches the initial badge state via a GraphQL query. */
    suspend fun fetchUserBadges(): ApolloResponse<GetUserBadgesData> {
        val apollo = connector.apolloClient()
        // The user id is read from draftStateAlias and cast to String; the subscription message
        // and the reset mutation read it the same way.
        val userId = authRepository.draftStateAlias.value as String
        return apollo.query(
            GetUserBadgesQuery(
                userId,
                clientUrn,
            ),
        ).execute()
    }

    override suspend fun subscribeToBadgeUpdates(scope: CoroutineScope) {
        // Only ApolloException falls back to an empty list; any other failure of the fetch leaves
        // this method before the socket is opened.
        val initialResult = try {
            val userResult = fetchUserBadges()
            // A response without data also yields an empty list, so badgesState is set before the
            // socket starts.
            userResult.data?.let { data ->
                mapper.mapBadges(data.getUserBadges?.badges)
            } ?: emptyList()
        } catch (e: ApolloException) {
            emptyList()
        }
        badgesState.value = initialResult

        try {
            val webSocket = WebSocketFactory.createAppSyncSocket(
                webSocketFactory,
                scope,
            )
            socket = webSocket
            // This repository is a user of the connection; disconnect() closes it when the last one leaves.
            webSocket.connectionCount++

            val initGson = Gson()
                .toJson(SubscriptionInit())
                .let { json ->
                    json.replace("\\\\n", "").replace("\\\\u003d", "=")
                }
            webSocket.send(initGson)

            // A new id is made on every call; disconnect() sends it back in the disconnect
            // command.
            val subId = UUID.randomUUID()
            subscriptionId = subId

            socket?.send(
                mapper.subscriptionMessage(
                    clientUrn,
                    authRepository.draftStateAlias.value as String,
                    authRepository.getUserToken(),
                    URL((webSocketFactory.first as String?) ?: "").host.orEmpty(),
                    subId,
                ),
            )

            // If socket has been cleared in the meantime, for example by disconnect(), or has no
            // channel, the method returns without listening.
            val receiver = socket?.channel ?: return
            // consumeEach suspends here until the channel is closed, so this method does not
            // return while updates keep arriving.
            receiver.consumeEach { update ->
                if (update.exception != null) {
                    Logger.logger.d("Error Occurred", update.exception)
                    return@consumeEach
                }

                val payload = update.message?.body ?: return@consumeEach
                try {
                    val parsed = mapper.mapBadge(payload)
                    updatesState.value = parsed
                    // Only entries with the same classId and badgeType are swapped, and an update
                    // for a pair not yet in the list is not added. For example, [A/chat 3, B/chat
                    // 1] with the update B/chat 0 becomes [A/chat 3, B/chat 0].
                    badgesState.value = badgesState.value.map { b ->
                        if (parsed != null && b.classId == parsed.classId && b.badgeType == parsed.badgeType) {
                            parsed
                        } else {
                            b
                        }
                    }
                } catch (e: Exception) {
                    // A message that fails to parse is logged and skipped, and the loop keeps
                    // reading.
                    Logger.logger.d(e.message.toString())
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the scope ends this coroutine instead of
            // being logged as an error.
            if (e is CancellationException) throw e
            Logger.logger.d("Error Occurred", e)
        }
    }

    /** Sends a mutation to reset the badge count for a class and type. */
    suspend fun resetBadgeCount(classId: String, badgeType: String): Any? {
        val apollo = connector.apolloClient()
        val userId = authRepository.draftStateAlias.value as String
        // The mutation result is returned as it is and badgesState is not changed here; the list
        // changes only through the socket loop or a new subscribeToBadgeUpdates call.
        return apollo.mutation(
            ResetBadgeCountMutation(
                userId,
                clientUrn,
                classId,
                badgeType,
            ),
        ).execute()
    }
}
