/*
 * Publishes a given connection State on the listener's state flow.
 */
package app.socket

import com.branelor.api.provider.socket.models.State

class SocketStateContinuation(
    private val socket: SocketListener,
    private val state: State
) {
    suspend fun run() {
        socket.stateFlow.emit(state)
    }
}
