package app.chat.send

import app.chat.model.AssignmentResourceRequest
import app.chat.repository.ChatRepository2
import javax.inject.Inject

/**
 * Posts a message to a thread (POST v1/chat_threads/{id}/messages) that refers to a resource, such
 * as a behaviour note.
 */
class SendMessageUseCase @Inject constructor(private val repository: ChatRepository2) {

    /** [ownerName] (the name ChatThreadHandler gives it) is the message's text. */
    suspend operator fun invoke(
        threadId: String,
        ownerName: String,
        assignmentResourceRequest: AssignmentResourceRequest,
        shouldUploadFile: Boolean
    ): Any? = repository.sendMessage(threadId, ownerName, assignmentResourceRequest, shouldUploadFile)
}
