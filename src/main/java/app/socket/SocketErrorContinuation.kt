/*
 * Forwards a given error to the listener's update channel, suspending until it is accepted.
 */
package app.socket

import com.branelor.api.provider.socket.models.SocketUpdate

class SocketErrorContinuation(private val socket: SocketListener, private val error: Throwable) {
    suspend fun run() {
        socket.updateChannel.send(SocketUpdate(error = error))
    }
}
