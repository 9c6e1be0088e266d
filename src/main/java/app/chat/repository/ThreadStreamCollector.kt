/*
 * Fetches thread details through safeApiCallResult and emits the wrapped result once into the
 * supplied flow collector.
 */
package app.chat.repository

import app.util.safeApiCallResult
import kotlinx.coroutines.flow.FlowCollector

suspend fun threadStreamCollector(
    flowCollector: FlowCollector<Any?>,
    repository: ChatRepository2,
    threadId: String
) {
    val result = safeApiCallResult { fetchThreadDetailsCoroutine(repository, threadId) }
    flowCollector.emit(result)
}
