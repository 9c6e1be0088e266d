/*
 * Builds a create-thread request from the client id and participant ids and returns the api's
 * createChatThread result unchanged.
 */
package app.chat.repository

import com.branelor.chat.provider.repository.remote.models.CreateChatThreadRequestBodyDTO

internal class CreateChatThread(
    private val repository: ChatRepository2,
    private val clientId: String,
    private val participantIds: List<String>
) {
    suspend operator fun invoke(): Any? {
        val request = CreateChatThreadRequestBodyDTO(clientId, participantIds )
        return repository.api.createChatThread( request)
    }
}
