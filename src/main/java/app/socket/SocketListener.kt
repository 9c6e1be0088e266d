/*
 * Runs one OkHttp WebSocket session: construction opens it, and every callback reports to Stetho's
 * network inspector and launches work into scope. Parsed frames reach updateChannel, trigger the
 * command list, update the latest heartbeat, or start a reconnect loop that lives while state is
 * OPEN. Closing and failure surface as error updates on updateChannel.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber
import app.socket.parser.MessageType
import app.socket.parser.parseMessage

internal const val NORMAL_CLOSURE_STATUS = 1000
/**
 * Milliseconds between heartbeat checks in the reconnect loop.
 */
internal const val HEARTBEAT_WAIT_TIME = 3000L

class SocketListener(
    internal val scope: CoroutineScope,
    private val commands: List<String>,
    private val socketOkHttpClient: OkHttpClient,
    private val url: String
) : WebSocketListener(){

    /**
     * Replaced by the reconnect loop's coroutine on DISCONNECTED and cancelled when the session
     * closes.
     */
    internal var job: Job = Job()
    internal var webSocket : WebSocket?
    internal val reporter:NetworkEventReporter = NetworkEventReporterImpl.get()
    /**
     * One id tags every Stetho event of this listener, including those of sockets reopened by the
     * reconnect loop.
     */
    internal val requestId: String = reporter.nextRequestId()

    /**
     * Holds up to 10 undelivered updates; beyond that send suspends, so a slow consumer stalls the
     * sending coroutine.
     */
    internal val updateChannel = Channel<SocketUpdate>(10)
    private val state: MutableStateFlow<State> = MutableStateFlow(State.CONNECTING)
    /**
     * Latest heartbeat, null before the first one and after close; as a StateFlow, emitting an
     * equal value changes nothing.
     */
    internal  val messageFlow: MutableStateFlow<Message?> = MutableStateFlow(null)

    init{
        // Construction opens the connection; OkHttp connects asynchronously and reports back
        // through these callbacks.
        // It runs after the fields above are set, since a callback may come before it returns.
        webSocket = socketOkHttpClient.newWebSocket(buildRequest(), this)
    }

    /**
     * Only publishes OPEN; the commands go out later, on an OPEN-type message in
     * socketSendContinuation.
     */
    override fun onOpen(webSocket: WebSocket, response: Response) {
        emitOnState(State.OPEN)
        reporter.webSocketCreated(requestId, webSocket.request().url.toString())
        super.onOpen(webSocket, response)
    }
    override fun onMessage(webSocket: WebSocket, text: String) {
        reporter.webSocketFrameReceived(SimpleTextInspectorWebSocketFrame(requestId, text))
        routeMessage(webSocket, text)
    }
    /**
     * The frame is reported as raw bytes but routed as the ByteString's toString text.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        reporter.webSocketFrameReceived(SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray()))
        routeMessage(webSocket, bytes.toString())
    }
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        emitOnState(State.CLOSING)
        super.onClosing(webSocket, code, reason)
    }
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        abortGracefully(webSocket)
    }
    /**
     * A failure only produces an error update; state is left unchanged and no reconnect starts
     * here.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        reporter.webSocketFrameError(requestId, t.message)
        sendError(t)
    }

    internal fun buildRequest() = Request.Builder()
        .url(
        url.replace("http", "ws")
            .let { url ->
                if (!url.contains("graphql"))
                    "${url}query" else url
            }
    ).build()

    /**
     * Each helper below launches into scope and returns at once, so OkHttp's callback thread never
     * waits on a suspending send, and the steps run in whatever order the dispatcher allows.
     */
    private fun abortGracefully(message: WebSocket) = scope.launch{
        socketCloseTask(webSocket = message)
    }

    private fun sendError(message: Throwable) = scope.launch {  socketErrorTask(message) }

    private fun routeMessage(message: WebSocket, text: String) = scope.launch{ socketSendContinuation(message, text) }

    private fun emitOnState(state: State) = scope.launch{socketStateContinuation(state)}

    // Reconnects when the heartbeat has not changed since the previous check.
    private suspend fun socketReconnectContinuation(webSocket: WebSocket) {
        // The body seen at the previous check; it is kept across reconnects.
        var previousMessage: Message? = null
        while (state.value == State.OPEN) {
            val message = messageFlow.value
            if (message != null) {
                // Example: body x at one check and still x 3000 ms later means no fresh heartbeat,
                // so the socket is replaced; a null message skips the comparison but still waits.
                if (previousMessage?.body == message.body) {
                    updateChannel.send(
                        SocketUpdate(
                            error = SocketAbortedException()
                        )
                    )
                    webSocket.close(
                        NORMAL_CLOSURE_STATUS,
                        "Connection closed"
                    )
                    // The new socket is bound to this listener, so its callbacks re-enter this
                    // object and onOpen publishes OPEN again.
                    this.webSocket = socketOkHttpClient.newWebSocket(
                        Request.Builder().url(url).build(),
                        this
                    )
                } else {
                    previousMessage = message
                }
            }
            delay(HEARTBEAT_WAIT_TIME)
        }
    }

    private suspend fun socketStateContinuation(state: State) {
        this.state.emit(state)
    }

    private suspend fun socketCloseTask(webSocket: WebSocket) {
        // Emitted in its own coroutine, so the CLOSED state may land after the steps below.
        emitOnState(State.CLOSED)
        job?.cancel()
        if (updateChannel.isClosedForSend) return
        updateChannel.send(
            SocketUpdate(
                error = SocketAbortedException()
            )
        )
        messageFlow.emit(null)
        webSocket.close(NORMAL_CLOSURE_STATUS, null)
    }

    private suspend fun socketErrorTask(message: Throwable) {
        updateChannel.send(SocketUpdate(error = message))
    }

    private suspend fun socketSendContinuation(message: WebSocket, text: String){
        Timber.v(text)
        // If parsing yields null, the type is null and the else branch ignores the frame.
        val parsedMessage = Message.parseMessage(text)
        when (parsedMessage?.type) {
            // The AppSync realtime socket (the badges) delivers its updates as "data" frames.
            MessageType.RECEIVED, MessageType.NEW_MESSAGE -> updateChannel.takeUnless { it.isClosedForReceive }?.send(
                SocketUpdate(
                    message = parsedMessage
                )
            )

            // Sends every command in list order on the socket that delivered this frame, reporting
            // each to Stetho first; a second OPEN frame sends them all again.
            MessageType.OPEN -> commands.map {
                reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, it))
                message.send(it)
            }

            // Storing the loop in job is what lets socketCloseTask cancel it.
            MessageType.DISCONNECTED -> {
                job = scope.launch {
                    socketReconnectContinuation(webSocket = message)
                }
            }
            // Only stored; the reconnect loop reads the latest value on its own schedule.
            MessageType.HEARTBEAT -> messageFlow.emit(
                parsedMessage
            )
                else -> Unit
        }
    }


    /** The connection state that the reconnect loop checks. */
    internal val stateFlow: MutableStateFlow<State> get() = state

    /** The job of the running reconnect loop. */
    internal var sessionJob: Job
        get() = job
        set(value) { job = value }

    /** The client that opens this listener's sockets. */
    internal val httpClient: OkHttpClient get() = socketOkHttpClient

    /** Handles one text frame of [session]. */
    internal suspend fun processMessage(session: WebSocket, text: String) = socketSendContinuation(session, text)
}
