/*
 * Publishes a new connection state to the listener's state.
 */
package app.socket

import com.branelor.api.provider.socket.models.State

suspend fun ChatSocketListener.socketStateTask(state: State) {
    this.state.emit(state)
}
