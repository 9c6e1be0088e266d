/*
 * Watches an open connection for a message that does not change. Every 3 seconds while the state
 * is OPEN it reads the latest message. When that message's body equals the last non-null message
 * it read, it reports an abort error, closes the session and opens a new web socket with the same
 * listener.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import okhttp3.WebSocket as SocketConnection
import okhttp3.internal.ws.RealWebSocket as SocketConnectionImpl

class SocketReconnectContinuation(
    private val socket: SocketListener,
    private val session: SocketConnection
) {
    suspend fun run() {
        var previous: Message? = null
        while (socket.stateFlow.value == State.OPEN) {
            val message = socket.messageFlow.value as Message?
            if (message != null) {
                // For example, two reads 3 s apart that both see the same body trigger the
                // reconnect on the second read.
                if (previous?.body == message.body) {
                    socket.updateChannel.send(SocketUpdate(error = SocketAbortedException()))
                    (session as SocketConnectionImpl).close(1000, "Connection closed")
                    socket.webSocket = socket.httpClient.newWebSocket(socket.buildRequest(), socket)
                } else {
                    previous = message
                }
            }
            kotlinx.coroutines.delay(3_000L)
        }
    }
}
