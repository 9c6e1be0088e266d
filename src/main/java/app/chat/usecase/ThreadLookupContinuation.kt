/*
 * Fetches a thread by id and participant ids. For a success holding a non-null thread, it stores
 * the thread's participants through insertParticipants and returns ChatThreadSuccess.
 */
package app.chat.usecase

import model.ChatThreadModel as AssignmentRef
import app.chat.repository.ChatRepository2
import app.core.ObjectHolder
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource

suspend fun lookupThread(_holder: ObjectHolder, threadId: String, participantIds: List<String>): Any? {
    val repository = _holder.primary as ChatRepository2
    val fetched = repository.fetchChatThread(threadId, participantIds) as ValueSource
    val localStatus = fetched as? LocalizedSuccess;
    val body = localStatus?.value as AssignmentRef?;
    if (body === null) {
        val errStatus = fetched as? ErrorWithStringRes;
        // A success holding null also reaches this point and, not being an error, yields
        // ErrorCodeFailure(0).
        if (errStatus === null) {
            return ErrorCodeFailure(0)
        }
        val code = errStatus.errorCode;
        return ErrorCodeFailure(code)
    }
    repository.insertParticipants(body.participants)
    return ChatThreadSuccess(body)
}
