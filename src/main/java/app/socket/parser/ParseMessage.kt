package app.socket.parser

import com.branelor.api.provider.socket.models.Message

/**
 * Parses a websocket frame; see [MessageParser.parseMessage].
 */
fun parseMessage(text: String): Message? = MessageParser.parseMessage(text)
