/*
 * Holds the thread found when ChatLookup runs with kind 0.
 */
package app.chat.usecase

import model.ChatThreadModel as Chat

data class ChatFoundSuccess(val chat: Chat) : ErrorSignal {
    override fun toString(): String = "Success(chat=$chat)"
}
