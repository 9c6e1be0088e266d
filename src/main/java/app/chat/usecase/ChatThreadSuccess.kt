package app.chat.usecase

import model.ChatThreadModel as AssignmentRef

/**
 * Success result holding the fetched thread; prints as Success(data=...).
 */
data class ChatThreadSuccess(val data: AssignmentRef) : ApiResult {
    override fun toString(): String = "Success(data=$data)"
}
