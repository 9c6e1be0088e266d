/*
 * Posts one message to its chat thread. It maps the Message's content, attachment ids, association
 * and delivery id into a CreateChatThreadDTO, sends it with createMessage and returns the api
 * result.
 */
package app.chat.repository

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.ChatThreadAssociationDTO
import com.branelor.chat.provider.repository.remote.models.CreateChatThreadDTO

internal class CreateChatThreadForMessage(
    private val repository: ChatRepository2,
    private val message: Message,
    private val updateLastReadAt: Boolean
) {
    suspend operator fun invoke(): Any? {
        // The thread id serves both as the request url and as threadId in the body.
        val url = message.chatThreadId
        val threadId = message.chatThreadId
        val attachmentDTOs =
            message.messageAttachments.map { it.id }
        // When updateLastReadAt is true the body sends UPDATE_LAST_MESSAGE_READ_AT, otherwise
        // IGNORE_LAST_MESSAGE_READ_AT; the association type is sent by its enum name.
        val createMessageBody =
            CreateChatThreadDTO(
            threadId=threadId,
            attachmentIds=attachmentDTOs,
                body= message.content,
                association=ChatThreadAssociationDTO(
                    message.association.id,
                    message.association.type.name,
                    message.association.description
                ),
                deliveryId=message.deliveryId,

                updateLastMessageReadAtAction=if (updateLastReadAt) "UPDATE_LAST_MESSAGE_READ_AT" else "IGNORE_LAST_MESSAGE_READ_AT"
            )
        return repository.api.createMessage(
            url,
            createMessageBody
        )
    }
}
