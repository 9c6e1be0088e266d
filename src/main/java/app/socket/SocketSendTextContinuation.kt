/*
 * Passes a received ByteString, converted with toString(), and its session to the listener's
 * processMessage.
 */
package app.socket

import okio.ByteString as ByteData
import okhttp3.WebSocket as SocketConnection

class SocketSendTextContinuation(
    private val socket: SocketListener,
    private val session: SocketConnection,
    private val text: ByteData
) {
    suspend fun run() {
        socket.processMessage(session, text.toString())
    }
}
