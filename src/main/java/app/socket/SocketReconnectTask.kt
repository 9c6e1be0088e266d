/*
 * Watches a ChatSocketListener's heartbeat while its state stays OPEN, checking every
 * HEARTBEAT_WAIT_TIME (3000 ms); a stale heartbeat leads to an abort error, a normal close and a
 * new socket whose callbacks return to the same listener.
 */
package app.socket

import com.branelor.api.provider.socket.SocketAbortedException
import com.branelor.api.provider.socket.models.Message
import com.branelor.api.provider.socket.models.SocketUpdate
import com.branelor.api.provider.socket.models.State
import kotlinx.coroutines.delay
import okhttp3.Request
import okhttp3.WebSocket

// Reconnects when the heartbeat has not changed since the previous check.
suspend fun ChatSocketListener.socketReconnectTask(webSocket: WebSocket) {
    var previousMessage: Message? = null
    while (true) {
        if (state.value != State.OPEN) break else {
            val message = messageFlow.value
            message?.let {
                // Example: body x at one check and still x three seconds later counts as stale; a
                // null message skips the comparison but still waits.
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
                    // previousMessage is not reset, so an unchanged body at the next check
                    // reconnects again.
                    this.webSocket = socketOkHttpClient.newWebSocket(
                        request = Request.Builder().url(url = url).build(),
                        listener = this
                    )
                } else {
                    previousMessage = message
                }
            }
            delay(HEARTBEAT_WAIT_TIME)
        }
    }
}
