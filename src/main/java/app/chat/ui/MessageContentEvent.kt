package app.chat.ui

/**
 * A translation arrived for a message: [content] is the translated text, empty when none came.
 */
class MessageContentEvent(val messageId: String, val content: String?) : ChatEvent()
