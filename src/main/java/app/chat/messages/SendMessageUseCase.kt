package app.chat.messages

import app.chat.repository.ChatRepository2
import app.chat.usecase.createMessage
import app.core.MultiTask
import app.rooms.wards.WardRepository
import com.branelor.chat.provider.domain.models.MessageAttachment
import javax.inject.Inject

/**
 * Sends a text message of the signed-in user, with the files attached to it, to a thread (POST
 * v1/chat_threads/{id}/messages): the message is stored as sending, posted, then stored as sent or
 * failed. Returns SuccessObject
 * or AttachFailure.
 */
class SendMessageUseCase @Inject constructor(
    private val wardRepository: WardRepository,
    private val repository: ChatRepository2
) {
    suspend operator fun invoke(threadId: String, text: String, attachments: List<MessageAttachment>? = null): Any? =
        createMessage(MultiTask(wardRepository, repository), threadId, text, attachments, null, true)
}
