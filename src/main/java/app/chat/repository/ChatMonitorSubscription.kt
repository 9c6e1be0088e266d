/*
 * Keeps one WebSocket subscription per chat room id in the repository's shared maps and counts
 * incoming chat messages. invoke reuses a cached connection or opens a new one with an init
 * message and a start handshake. It then drains that connection's update channel through
 * handleUpdate, which parses each body and increments the shared counter.
 */
package app.chat.repository

import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO
import com.branelor.chat.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import app.tasks.StringUtils
import java.util.UUID
import logging.Logger2

/**
 * Subscribes to a `monitorIDs` GraphQL subscription over WebSocket for a
 * given class id and increments the shared
 * [ChatRepository.chatMessageCounter] when an update with a body arrives
 * on channel 1 or 4.
 */
class ChatMonitorSubscription(
    private val chatRoomId: String,
    private val repository: ChatRepository
) {

    /**
     * Establishes (or reuses) the WebSocket subscription for [chatRoomId]
     * and processes updates until the underlying channel completes.
     * Exceptions are logged.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // If the key exists but maps to null, the elvis below returns without opening a
        // connection.
        val connection = if (repository.subscriptions.containsKey(chatRoomId)) {
            repository.subscriptions[chatRoomId]
        } else {
            val subscriptionId = UUID.randomUUID().toString()
            val init = Gson().toJson(SubscriptionInit())
                .replace("\\\\n", "")
                .replace("\\\\u003d", "=")
            // Requests monitorIDs on six channels of the room (1, 2, 3, 4, 8 and 6); the inner
            // quotes are escaped so the text stays valid JSON.
            val handshake = "{\n    \"id\": \"$subscriptionId\",\n    \"payload\": {\n        \"extensions\": {},\n" +
                "        \"query\": \"subscription { monitorIDs( idPairs: [" +
                "{id:\\\"$chatRoomId\\\", chan: 1}," +
                "{id:\\\"$chatRoomId\\\", chan: 2}," +
                "{id:\\\"$chatRoomId\\\", chan: 3}," +
                "{id:\\\"$chatRoomId\\\", chan: 4}," +
                "{id:\\\"$chatRoomId\\\", chan: 8}," +
                "{id:\\\"$chatRoomId\\\", chan: 6}]) { id chan body dropped } }\",\n" +
                "        \"variables\": {}\n    },\n    \"type\": \"start\"\n}"
            val conn = repository.webSocketFactory.createConnection(
                scope,
                mutableListOf(init, handshake)
            )
            // The ids and connection are cached only after creation, so later calls for this room
            // reuse the connection.
            repository.subscriptionIds[chatRoomId] = subscriptionId
            repository.subscriptions[chatRoomId] = conn
            conn
        } ?: return

        try {
            val updates = connection.updateChannel ?: return
            // Suspends until the channel closes; cancellation is also an Exception, so it is
            // caught and logged here.
            updates.consumeEach { update ->
                handleUpdate(update)
            }
        } catch (exception: Exception) {
            ChatRepository.logError(repository, exception)
        }
    }

    private fun handleUpdate(update: SocketUpdate) {
        val throwable = update.exception
        // Updates that carry an exception are logged and never parsed.
        if (throwable != null) {
            ChatRepository.logError(repository, throwable)
            return
        }

        try {
            val parsed = Gson().fromJson(
                update.message?.body,
                MercuryResponseDTO::class.java
            )

            val monitorIDs = parsed?.dataDTO?.monitorIDs ?: return
            // For example, chan 2 with a body is skipped even if it is monitored, and chan 1
            // counts only when it is also in monitorChannels.
            if (StringUtils.isNotEmpty(monitorIDs.body) &&
                ChatRepository.monitorChannels.contains(monitorIDs.chan) &&
                (monitorIDs.chan == 1 || monitorIDs.chan == 4)
            ) {
                // Locks on the counter so that increments from other coroutines sharing this
                // repository are not lost.
                synchronized(repository.chatMessageCounter) {
                    repository.chatMessageCounter.value++
                }
            }
        } catch (e: Exception) {
            // A malformed body is logged raw and dropped, and collection continues.
            Logger2.error(e.toString())
            Logger2.info("Collecting: ${update.message?.body}")
        }
    }
}
