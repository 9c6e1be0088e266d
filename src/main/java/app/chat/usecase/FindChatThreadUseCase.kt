/*
 * Looks up an existing thread for a room and a list of participants through the repository and
 * turns the reply into a ThreadResult: Success, NotFound for a 404 error code, or Error.
 */
package app.chat.usecase

import app.chat.model.ThreadUI
import app.chat.repository.ChatRepository2
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import model.ChatThreadModel
import javax.inject.Inject

/**
 * Finds the thread of room [roomId] whose participants are [participantIds]
 * (POST v1/chat_threads/find). A 404 answer means there is none yet.
 */
class FindChatThreadUseCase @Inject constructor(private val repository: ChatRepository2) {

    suspend operator fun invoke(ownerId: String, roomId: String, participantIds: List<String>): ThreadResult =
        when (val result = repository.fetchChatThread(roomId, participantIds)) {
            is LocalizedSuccess -> {
                // A success with no thread data still yields Success(null). Otherwise the UI
                // thread holds ownerId, the participants' user ids and the title.
                val thread = result.data as ChatThreadModel?
                ThreadResult.Success(thread?.let { ThreadUI(it.id, ownerId, it.participants.map { p -> p.userId }, it.title) })
            }
            is ErrorWithStringRes -> if (result.errorCode == 404) ThreadResult.NotFound else ThreadResult.Error(result.message)
            else -> ThreadResult.Error("")
        }
}
