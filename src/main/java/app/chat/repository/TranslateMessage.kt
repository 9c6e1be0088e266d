/*
 * Sends a translation request for one message, using the message id as the url and the body plus
 * delivery id as the payload, and returns the api's result.
 */
package app.chat.repository

import com.branelor.chat.provider.repository.remote.models.TranslateMessageRequestDTO

class TranslateMessage(
    private val repository: ChatRepository2,
    private val messageId: String,
    private val body: String,
    private val deliveryId: String
) {
    suspend operator fun invoke(): Any? {
        val url = messageId
        val request = TranslateMessageRequestDTO(body, deliveryId)
        return repository.api.translateMessage(url, request)
    }
}
