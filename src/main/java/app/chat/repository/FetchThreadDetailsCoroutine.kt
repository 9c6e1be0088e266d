/*
 * Fetches one chat thread's raw Retrofit response through ChatRepository2's api.
 */
package app.chat.repository

import retrofit2.Response

suspend fun fetchThreadDetailsCoroutine(repository: ChatRepository2, threadId: String): Response<*> {
    return repository.api.getChatThread(threadId)
}
