/*
 * Routes a binary frame's ByteString.toString text through ChatSocketListener.routeMessage.
 */
package app.socket

import okhttp3.WebSocket
import okio.ByteString

suspend fun ChatSocketListener.socketBinaryTask(
    webSocket: WebSocket,
    bytestring: ByteString
) {
    ChatSocketListener.routeMessage(this, webSocket, bytestring.toString())
}
