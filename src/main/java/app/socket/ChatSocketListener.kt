/*
 * Connects to a chat WebSocket as soon as it is built and turns each OkHttp callback into a
 * coroutine on scope, so callbacks return at once. State moves from CONNECTING to OPEN and then
 * CLOSING. routeMessage sends parsed text on by type: new messages into updateChannel, the init
 * message into messageFlow, a disconnect into a reconnect job, and a subscribe into command sends.
 */
package app.socket

import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import app.common.isPlainUrlCommandIndex
import app.common.isSharedCommandIndex
import app.socket.parser.MessageType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class ChatSocketListener(
    internal val scope: CoroutineScope,
    internal val commands: List<String>,
    internal val socketOkHttpClient: OkHttpClient,
    internal val url: String
) : WebSocketListener() {
    /**
     * Holds up to 10 updates; while it is full, send suspends routeMessage.
     */
    internal val updateChannel = Channel<SocketUpdate>(10)

    internal val state = MutableStateFlow(State.CONNECTING)

    internal val messageFlow = MutableStateFlow<Message?>(null)

    /**
     * Set by DISCONNECT handling; each new disconnect replaces the reference.
     */
    internal var commandJob: Job? = null

    // Opens the connection with this listener receiving its events
    // (once the fields above are set)
    internal var webSocket: WebSocket = socketOkHttpClient.newWebSocket(
        Request.Builder().url(url).build(), this
    )


    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch { socketCloseTask(webSocket) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        scope.launch { socketStateTask(State.CLOSING) }
        super.onClosing(webSocket, code, reason)
    }


    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch { socketErrorTask(t) }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch { socketCommandTask(webSocket, text) }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch { socketBinaryTask(webSocket, bytes) }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        scope.launch { socketStateTask(State.OPEN) }
        super.onOpen(webSocket, response)
        // For a URL containing query, the first command goes out on open; commands must be
        // non-empty here or first() throws.
        if (url.contains("query")) {
            webSocket.send(commands.first())
        }
    }

    companion object {


        suspend fun routeMessage(listener: ChatSocketListener, webSocket: WebSocket, text: String) {
            val message = Message.parseMessage(text)
            // A null result from parseMessage falls into the empty else branch.
            when (message?.type) {
                MessageType.NEW_MESSAGE -> {
                    if (!listener.updateChannel.isClosedForSend) listener.updateChannel.send(
                        SocketUpdate(
                            message = message
                        )
                    )
                }
                MessageType.DISCONNECT -> {
                    listener.commandJob = listener.scope.launch { listener.socketReconnectTask(webSocket) }
                }
                MessageType.INIT_MESSAGE -> {
                    // Because this is a StateFlow, an init message equal to the current value is
                    // not delivered again.
                    listener.messageFlow.emit(message)
                }
                MessageType.SUBSCRIBE -> {
                    // Sends each command whose index qualifies for this URL
                    listener.commands.forEachIndexed { index, s ->
                        when {
                            // Each command is sent at most once; this branch applies only to URLs
                            // without query, so query URLs send only shared indices.
                            !listener.url.contains("query") && index.isPlainUrlCommandIndex() -> {
                                webSocket.send(s)
                            }
                            index.isSharedCommandIndex() -> {
                                webSocket.send(s)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }
}
