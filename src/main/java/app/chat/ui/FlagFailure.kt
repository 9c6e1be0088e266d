package app.chat.ui

/**
 * The flag request failed.
 */
object FlagFailure : ChatStatus()
