/*
 * Fetches a thread by id, assignment id and participant ids, then turns the repository's
 * ValueSource into ThreadSuccess, ThreadNotFound, ForbiddenMember or StatusCodeFailure.
 */
package app.chat.usecase

import model.ChatThreadModel as AssignmentRef
import app.flags.ErrorWithStringRes
import app.flags.LocalizedSuccess
import app.flags.ValueSource

suspend fun findChatThread(useCases: ThreadUseCases, threadId: String, assignmentId: String, participants: List<String>): Any {
    val response = useCases.messagesThreadRepository.fetchChatThreadById(threadId, assignmentId, participants)
    val source = response as ValueSource

    // A source that is neither success nor error throws IllegalStateException.
    return when(source) {
        is LocalizedSuccess -> ThreadSuccess(source.value as AssignmentRef?)
        is ErrorWithStringRes -> {
            val code = source.errorCode
            // No thread of the class has exactly these participants (404): a new one is drafted.
            if (code == 404) return chatthreads.ThreadNotFound
            // Error code 5 maps to ForbiddenMember, and any other code, e.g. 500, becomes
            // StatusCodeFailure(500).
            if (code == 5) ForbiddenMember else {
                StatusCodeFailure(code)
            }
        }
        else -> throw IllegalStateException("Illegal state for FindChatThreadUseCase.")
    }
}
