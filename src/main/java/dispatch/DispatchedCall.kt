package dispatch

import app.chat.usecase.lookupThread
import app.core.ObjectHolder

/**
 * Looks a chat thread up through the holder's repository: [threadId] and the thread's
 * [participantIds]. Run on the dispatcher that CommonUtils.withContext is given.
 */
class DispatchedCall(
    private val holder: ObjectHolder,
    private val threadId: String?,
    private val participantIds: List<*>,
    @Suppress("unused") private val continuation: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(): Any? = lookupThread(holder, threadId.orEmpty(), participantIds as List<String>)
}
