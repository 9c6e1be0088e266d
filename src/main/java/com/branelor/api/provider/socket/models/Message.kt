package com.branelor.api.provider.socket.models

import app.socket.parser.MessageParser
import app.socket.parser.MessageType

/**
 * One frame received on a websocket: its [type], the channel [identifier] and the [body] text.
 */
data class Message(
    val type: MessageType,
    val identifier: String,
    val body: String
) {
    companion object {
        /**
         * Null when the text is empty.
         */
        fun parseMessage(text: String): Message? = MessageParser.parseMessage(text)
    }
}
