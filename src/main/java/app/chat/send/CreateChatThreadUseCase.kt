package app.chat.send

import app.chat.repository.ChatRepository2
import app.chat.usecase.CreateThreadResult
import javax.inject.Inject

/** Creates a chat thread owned by [ownerId] with the given participants (POST v1/chat_threads). */
class CreateChatThreadUseCase @Inject constructor(private val repository: ChatRepository2) {

    suspend operator fun invoke(ownerId: String, participantIds: List<String>): CreateThreadResult =
        repository.createChatThread(ownerId, participantIds)

    /**
     * Creates the thread of the class [classId] with [userIds]: ChatThreadSuccess with the new
     * thread, or ErrorCodeFailure when the call failed.
     */
    suspend fun execute(classId: String, userIds: List<String>): Any =
        repository.createChatThreadModel(classId, userIds)
            ?.let { app.chat.usecase.ChatThreadSuccess(it) }
            ?: app.chat.usecase.ErrorCodeFailure(0)
}
