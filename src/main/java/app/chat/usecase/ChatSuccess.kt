package app.chat.usecase

import model.ChatThreadModel as Chat

/**
 * Success that ChatLookup returns for any kind other than 0; prints as Success.
 */
data class ChatSuccess(val chat: Chat) : ErrorOutcome {
    override fun toString(): String = "Success(chat=$chat)"

    /** The thread found, as the thread screen reads it. */
    val thread: Chat get() = chat
}
