/*
 * Shuts a socket session down: it launches a coroutine in the listener's scope to publish CLOSED
 * and cancels the session job. If the update channel still accepts sends, it also reports an abort
 * error, clears the message flow and closes the connection with code 1000.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.launch
import okhttp3.WebSocket as SocketConnection
import okhttp3.internal.ws.RealWebSocket as SocketConnectionImpl

class SocketAbortContinuation(private val socket: SocketListener, private val session: SocketConnection) {
    suspend fun run() {
        socket.scope.launch {
            SocketStateContinuation(
                socket,
                State.CLOSED
            ).run()
        }
        socket.sessionJob?.cancel(null)
        if (socket.updateChannel.isClosedForSend)
            return
        socket.updateChannel.send(SocketUpdate(error = SocketAbortedException()))
        socket.messageFlow.emit(null)
        (session as SocketConnectionImpl).close(1000, null)
    }
}
