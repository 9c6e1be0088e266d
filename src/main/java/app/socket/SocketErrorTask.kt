/*
 * Forwards a failure to updateChannel as an error-only SocketUpdate.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate

suspend fun ChatSocketListener.socketErrorTask(message: Throwable) {
    updateChannel.send(SocketUpdate(error = message))
}
