package app.chat.ui2

/**
 * Shows a failure of a chat screen's background work (a download) to the user.
 */
interface ErrorHandler {
    fun showError(message: String)
}
