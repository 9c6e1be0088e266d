/*
 * Returns the raw Retrofit response for one chat thread from service.api.
 */
package app.chat.repository

import retrofit2.Response

suspend fun fetchThreadCoroutine(service: ChatRepository, threadId: String): Response<*> {
    return service.api.getChatThread(threadId)
}
