package app.chat.ui

/**
 * The flag of message [messageId] was created or removed.
 */
data class FlagSuccess(val messageId: String) : ChatStatus()
