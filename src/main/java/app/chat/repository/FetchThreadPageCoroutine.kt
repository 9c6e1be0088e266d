/*
 * Requests one page of class chat threads, passing null as the middle argument.
 */
package app.chat.repository

import retrofit2.Response

suspend fun fetchThreadPageCoroutine(service: ChatRepository, threadId: String, page: Int): Response<*> {
    return service.api.getClassChatThreads(threadId, null, page)
}
