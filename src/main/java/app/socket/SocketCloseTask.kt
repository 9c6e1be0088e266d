/*
 * Tears down a session: launches a CLOSED state update, cancels commandJob, reports an abort,
 * clears messageFlow and closes the socket with the normal code.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.launch
import okhttp3.WebSocket

suspend fun ChatSocketListener.socketCloseTask(
    webSocket: WebSocket
) {
    scope.launch {
        socketStateTask(State.CLOSED)
    }
    commandJob?.cancel()
    // A channel closed for send skips both following steps.
    if (updateChannel.isClosedForSend) return else updateChannel.send(
        SocketUpdate(
            error = SocketAbortedException()
        )
    )
    messageFlow.emit(null)
    webSocket.close(NORMAL_CLOSURE_STATUS, null)
}
