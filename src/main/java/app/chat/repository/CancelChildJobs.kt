/*
 * Deletes the thread for url through the DAO, then cancels the given scope's child jobs.
 */
package app.chat.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

class CancelChildJobs(
    private val repository: ChatRepository2,
    private val url: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        repository.messagesThreadDao.deleteThread(url)

        // The parent Job stays active, and a scope without a Job cancels nothing.
        scope.coroutineContext[Job]?.cancelChildren()
    }
}
