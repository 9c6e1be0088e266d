package app.chat.usecase

import model.ChatThreadModel as AssignmentRef

/**
 * Success result holding the fetched thread; prints as Success(data=...).
 */
data class ChatThreadSuccess(val data: AssignmentRef) : ApiResult {
    /** The thread, as the thread screen reads it. */
    val thread: AssignmentRef get() = data

    override fun toString(): String = "Success(data=$data)"
}
