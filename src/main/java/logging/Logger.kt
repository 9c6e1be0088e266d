package logging

import timber.log.Timber

/**
 * The app's debug log, written through Timber's planted trees.
 */
object Logger {
    /** Callers reach the same log as `Logger.logger` and `Logger.tree`. */
    val logger: Logger get() = this
    val tree: Logger get() = this

    fun d(message: String, throwable: Throwable? = null) {
        Timber.d(throwable, message)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.d(message)
    }
}
