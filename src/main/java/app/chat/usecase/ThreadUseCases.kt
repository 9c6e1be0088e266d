/*
 * Bundles the thread repository and a SqlQueryFactory. Invoking it runs findChatThread, with the
 * assignment id defaulting to empty and participants to none.
 */
package app.chat.usecase

import app.chat.repository.ChatRepository2
import app.velvorio.SqlQueryFactory

class ThreadUseCases(
    val messagesThreadRepository: ChatRepository2,
    val dispatchersProvider: SqlQueryFactory
) {
    /** Looks up the thread through [findChatThread]. */
    suspend operator fun invoke(threadId: String, assignmentId: String = "", participants: List<String> = emptyList()): Any =
        findChatThread(this, threadId, assignmentId, participants)
}
