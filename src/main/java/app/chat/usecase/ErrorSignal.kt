package app.chat.usecase

/**
 * The outcome of ChatLookup kind 0: ChatFoundSuccess or ErrorObject.
 */
interface ErrorSignal
