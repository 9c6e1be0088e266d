package app.socket

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import logging.Logger2
import okhttp3.internal.ws.RealWebSocket as SocketConnectionImpl

class SocketMessageSender(socket: SocketListener) {
    var client: SocketListener? = socket
    var sequence = 1
    val channel = socket.updateChannel

    /** How many users share this connection; the last one to release it closes it. */
    var connectionCount = 0

    /** The listener that holds the socket and its reconnect job. */
    var connection: SocketListener?
        get() = client
        set(value) {
            client = value
        }

    fun send(messageCommand: String) {

        Logger2.DEFAULT.log(messageCommand)
        // With no client, the message is logged but neither sent nor reported.
        val socket = client ?: return
        (socket.webSocket as SocketConnectionImpl?)?.send(messageCommand)
        // Reported even when webSocket is null and nothing was sent.
        socket.reporter.webSocketFrameSent(
            SimpleTextInspectorWebSocketFrame(
                socket.requestId,
                messageCommand
            )
        )
    }
}
