/*
 * Hands a received text message and its session to the listener's processMessage.
 */
package app.socket

import okhttp3.WebSocket as SocketConnection

class SocketSendContinuation(
    private val socket: SocketListener,
    private val session: SocketConnection,
    private val message: String
) {
    suspend fun run() {
        socket.processMessage(session, message)
    }
}
