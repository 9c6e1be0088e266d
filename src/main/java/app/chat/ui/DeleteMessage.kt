package app.chat.ui

/**
 * Delete a message that failed to send (the failed-message sheet's left card).
 */
data class DeleteMessage(val messageId: String) : ThreadScreenAction()
