/*
 * Turns a socket JSON string into a Message built from its type, identifier and body.
 */
package app.socket.parser

import com.branelor.api.provider.socket.models.Message
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.UUID

object MessageParser {

    fun parseMessage(jsonString: String): Message? {
        // Gson returns null for empty input, and the parser then returns null.
        val jsonObject = Gson().fromJson(jsonString, JsonObject::class.java) ?: return null

        // The type is the first MessageType whose types list contains this string.
        val typeString = jsonObject.get("type")?.asString
        // Unknown or missing types fall back to a plain message
        val messageType = typeString?.let { type ->
            MessageType.values().firstOrNull { it.types.contains(type) }
        } ?: MessageType.MESSAGE

        val identifier = jsonObject.get("identifier")?.asString.orEmpty()
        // The body is the "message" field, or else "payload", kept as serialized JSON, so a string
        // value keeps its quotes.
        val message = jsonObject.get("message")?.toString()
            ?: jsonObject.get("payload")?.toString()
            ?: ""
        // A ping with no body is given a random UUID as its body.
        val finalMessage = if (messageType == MessageType.PING && message.isEmpty()) {
            UUID.randomUUID().toString()
        } else {
            message
        }

        return Message(messageType, identifier, finalMessage)
    }
}
