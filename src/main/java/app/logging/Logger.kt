package app.logging

import timber.log.Timber

/**
 * The app's log, through Timber (nothing is written unless a tree is planted).
 */
object Logger {
    @JvmStatic
    fun info(message: String) {
        Timber.i(message)
    }
}
