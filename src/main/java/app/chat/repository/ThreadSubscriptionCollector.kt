/*
 * Opens or reuses a per-thread websocket subscription and handles each incoming message by its
 * channel number. Sockets are cached in repository.chatThreadSockets by threadId, so a repeat call
 * for a thread reads the stored socket rather than building one. Channel 1 starts a
 * MessageSyncJob, channels 3 and 8 update a message's flagged state, and channel 2 reports the
 * last read message. A failing message is logged and skipped.
 */
package app.chat.repository

import com.branelor.chat.provider.repository.remote.models.BodyDTO
import com.branelor.chat.provider.repository.remote.models.MercuryResponseDTO
import com.branelor.chat.provider.repository.remote.models.MessageDTO
import com.branelor.chat.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.launch
import logging.Logger2

suspend fun threadSubscriptionCollector(
    coroutineScope: CoroutineScope,
    repository: ChatRepository2,
    threadId: String,
    classId: String,
    userName: String,
    wasPreview: Boolean
) {
    val chatSocketListener = repository.chatThreadSockets
    val logger = Logger2

    // A cached socket is reused; if the lookup yields null, the elvis after the block ends the
    // function before any subscribing.
    val socketSpec = if (chatSocketListener.containsKey(threadId)) {
        chatSocketListener[threadId]
    } else {
        // Two JSON strings: the serialized SubscriptionInit with escaped-newline sequences removed
        // and escaped '=' restored, then a start request watching the thread on channels 1, 3, 8
        // and 6 and the class on channel 2.
        val httpHeaders = listOf(
            // Connection init message
            Gson().toJson(
                SubscriptionInit()
            ).replace("\\\\n", "").replace("\\\\u003d", "="),

            """{
    "id": "${repository.chatThreadMercuryId}",
    "payload": {
        "extensions": {},
        "query": "subscription { monitorIDs( idPairs: [{id:\"${threadId}\", chan: 1},{id:\"${classId}\", chan: 2},{id:\"${threadId}\", chan: 3},{id:\"${threadId}\", chan: 8},{id:\"${threadId}\", chan: 6}]) { id chan body dropped } }",
        "variables": {}
    },
    "type": "start"
}"""
        )
        // Cached before consumption begins, so later calls for this thread find it.
        val spec = repository.webSocketFactory.create(coroutineScope, httpHeaders)
        chatSocketListener[threadId] = spec
        spec
    } ?: return

    // Handle Messages from Socket
    try {
        // With no update channel there is nothing to read, so the function returns quietly.
        val subscriptionChannel = socketSpec.updateChannel ?: return
        // consume cancels the channel once this loop ends, normally or by an exception.
        subscriptionChannel.consume {
            for (msgWrapper in this) {
                if (msgWrapper.exception != null) {
                    repository.logError(msgWrapper.exception)
                } else {
                    logger.debug("Thread listener Incoming message: ${msgWrapper.message?.body}")
                    // Handle New Message
                    try {
                        val jsonDataString = msgWrapper.message?.body
                        // A body Gson parses to null moves on to the next message; malformed JSON
                        // throws into the per-message catch.
                        val data = repository.gson.fromJson(jsonDataString, MercuryResponseDTO::class.java) ?: continue
                        when (data.dataDTO?.monitorIDs?.chan) {
                            1 -> { // New Message
                                val body = data.dataDTO?.monitorIDs?.body
                                if (body != null && body.isNotEmpty()) {
                                    // Launched on repository.scope so syncing does not hold up
                                    // this read loop.
                                    repository.scope.launch {
                                        MessageSyncJob(repository, threadId, body, userName, wasPreview)(this)
                                    }
                                }
                            }
                            // The body is a BodyDTO whose payload string is parsed again as a
                            // MessageDTO; a null body throws and is caught below.
                            8, 3 -> { // Flag Update
                                repository.setMessageFlagged(
                                    repository.mapper.toMessage(
                                        repository.gson.fromJson(data.dataDTO?.monitorIDs?.body!!, BodyDTO::class.java).payload?.let {
                                            repository.gson.fromJson(
                                                it,
                                                MessageDTO::class.java
                                            )
                                        }
                                    )
                                )
                            }
                            // The raw body string is passed unparsed; a null body throws into the
                            // per-message catch.
                            2 -> { // Mark Message as Read
                                repository.onLastMessageRead(
                                    data.dataDTO?.monitorIDs?.body!!
                                )
                            }
                            // Null and 6 do nothing, as does any channel not listed.
                            null -> {}
                            6 -> {}
                        }
                    } catch (e: Exception) {
                        // Logs the failure and the offending body, then the loop continues with
                        // the next message.
                        logger.error(e.toString())
                        logger.debug("Collecting: ${msgWrapper.message?.body}")
                    }
                }
            }
        }
    } catch (e: Exception) {
        repository.logError(e)
    }
}
