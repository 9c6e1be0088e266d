package app.chat.usecase

import model.ChatThreadModel as AssignmentRef

/**
 * data may be null when the lookup succeeds with a null value.
 */
data class ThreadSuccess(val data: AssignmentRef?) : ApiOutcome {
    override fun toString(): String = "Success(data=$data)"
}
