package app.chat.usecase

import app.chat.model.Chat
import app.chat.repository.ChatRepository
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource

class ChatLookup(
    private val repository: ChatRepository,
    private val kind: Int
) {
    /**
     * Kind 0 yields ErrorObject or ChatFoundSuccess; any other kind yields ErrorState or
     * ChatSuccess.
     */
    suspend fun findChat(arg: String): Any = when (kind) {
        0 -> {
            // Unexpected result types count as errors and are not thrown.
            when (val chat = repository.subscribeToClass(arg) as ValueSource) {
                is ErrorWithStringRes -> ErrorObject
                is LocalizedSuccess -> ChatFoundSuccess(chat.value as Chat)
                else -> ErrorObject
            }
        }

        else -> {
            when (val chat = repository.subscribeToClass(arg) as ValueSource) {
                is ErrorWithStringRes -> ErrorState
                is LocalizedSuccess -> ChatSuccess(chat.value as Chat)
                else -> ErrorState
            }
        }
    }
}
