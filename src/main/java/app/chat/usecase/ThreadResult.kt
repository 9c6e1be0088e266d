package app.chat.usecase

import app.chat.model.ThreadUI

/**
 * The outcome of looking up the thread of a room with given participants.
 */
sealed class ThreadResult {
    data class Success(val threadUI: ThreadUI?) : ThreadResult()

    /** No thread has exactly these participants yet. */
    object NotFound : ThreadResult()

    data class Error(val message: String) : ThreadResult()
}
