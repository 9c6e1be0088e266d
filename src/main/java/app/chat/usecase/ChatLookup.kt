/*
 * Loads a chat thread by an id string through threadLoader and maps the ValueSource it returns to
 * a success or error object, whose types depend on the kind fixed at construction.
 */
package app.chat.usecase

import model.ChatThreadModel as Chat
import app.chat.repository.ChatRepository
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource

class ChatLookup(
    private val repository: ChatRepository,
    private val kind: Int
) {
    /**
     * Kind 0 answers with ChatFoundSuccess or ErrorObject.instance, and every other kind with
     * ChatSuccess or ErrorState.instance; a result that is neither error nor success counts as an
     * error.
     */
    suspend fun findChat(arg: String): Any = when (kind) {
        0 -> {
            when (val chat = app.chat.repository.threadLoader(repository, arg) as ValueSource<*>) {
                is ErrorWithStringRes -> ErrorObject.instance
                is LocalizedSuccess -> ChatFoundSuccess(chat.value as Chat)
                else -> ErrorObject.instance
            }
        }

        else -> {
            when (val chat = app.chat.repository.threadLoader(repository, arg) as ValueSource<*>) {
                is ErrorWithStringRes -> ErrorState.instance
                is LocalizedSuccess -> ChatSuccess(chat.value as Chat)
                else -> ErrorState.instance
            }
        }
    }

    /** The lookup, called as the thread screen's use case. */
    suspend operator fun invoke(arg: String): Any = findChat(arg)
}
