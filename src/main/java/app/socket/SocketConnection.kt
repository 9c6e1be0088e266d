package app.socket

import kotlinx.coroutines.channels.Channel
import logging.c_2
import com.branelor.api.provider.socket.models.SocketUpdate

class SocketConnection(webSocketListener: ChatSocketListener) {

    private var listener: ChatSocketListener? = webSocketListener
    private var sequence = 1
    private val updateChannel: Channel<SocketUpdate> = webSocketListener.updateChannel

    /**
     * Returns the log call's result; the send is skipped when listener or its socket is null.
     */
    fun sendCommand(messageCommand: String) = c_2.a.f("Create Socket Command: $messageCommand").also {
        listener?.webSocket?.send(messageCommand)
    }

}
