package app.socket

import kotlinx.coroutines.channels.Channel
import timber.log.Timber
import com.branelor.api.provider.socket.models.SocketUpdate

class SocketConnection(webSocketListener: ChatSocketListener) {

    private var listener: ChatSocketListener? = webSocketListener
    private var sequence = 1
    val updateChannel: Channel<SocketUpdate> = webSocketListener.updateChannel

    /**
     * Returns the log call's result; the send is skipped when listener or its socket is null.
     */
    fun sendCommand(messageCommand: String) = Timber.d("Create Socket Command: $messageCommand").also {
        listener?.webSocket?.send(messageCommand)
    }

    /** Sends [command] on the socket; see [sendCommand]. */
    fun send(command: String) = sendCommand(command)

    /** Closes the socket normally (code 1000); later sends are skipped. */
    fun close() {
        listener?.webSocket?.close(1000, null)
        listener = null
    }
}
