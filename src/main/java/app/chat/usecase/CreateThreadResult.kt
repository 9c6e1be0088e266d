package app.chat.usecase

import app.chat.model.ThreadUI

/**
 * The outcome of creating a thread.
 */
sealed class CreateThreadResult {
    data class ThreadSuccess(val threadUI: ThreadUI) : CreateThreadResult()

    data class Error(val message: String) : CreateThreadResult()
}
