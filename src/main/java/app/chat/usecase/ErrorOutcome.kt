package app.chat.usecase

/**
 * The outcome of ChatLookup's other kind: ChatSuccess or ErrorState.
 */
interface ErrorOutcome
