package app.chat.usecase

import model.ChatThreadModel as AssignmentRef

/**
 * data may be null when the lookup succeeds with a null value.
 */
data class ThreadSuccess(val data: AssignmentRef?) : ApiOutcome {
    /** The thread found, as the thread screen reads it. */
    val thread: AssignmentRef? get() = data

    override fun toString(): String = "Success(data=$data)"
}
