package app.chat.messages

import app.chat.repository.ChatRepository2
import app.chat.usecase.sendMessage
import app.core.MultiTask
import javax.inject.Inject

/**
 * Sends a stored message that failed to send again: it is stored as sending, posted, then stored
 * as sent or failed. Returns SuccessObject or AttachFailure.
 */
class ResendMessageUseCase @Inject constructor(private val repository: ChatRepository2) {

    suspend operator fun invoke(messageId: String): Any {
        val message = repository.getMessage(messageId).copy(status = 1)
        return sendMessage(MultiTask(null, repository), message, true)
    }
}
