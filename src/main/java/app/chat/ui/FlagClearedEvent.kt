package app.chat.ui

/**
 * The last flag outcome was shown; nothing is pending.
 */
object FlagClearedEvent : ChatStatus()
