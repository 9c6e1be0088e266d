package app.logging

import timber.log.Timber

/** The debug log of the logged-in account's components, through Timber. */
object LoggedInAccountComponentsContainer {
    @JvmStatic
    fun log(message: String) {
        Timber.d(message)
    }
}
