/*
 * Passes an outgoing command string to ChatSocketListener.routeMessage with this listener.
 */
package app.socket

import okhttp3.WebSocket

suspend fun ChatSocketListener.socketCommandTask(
    webSocket: WebSocket,
    command: String
) {
    ChatSocketListener.routeMessage(this, webSocket, command)
}
