package app.chat.ui

/**
 * The outcome of a flag request on the thread screens: FlagSuccess, FlagFailure,
 * FlagClearedEvent (the shown outcome was consumed) or a MessageIdEvent.
 */
abstract class ChatStatus
