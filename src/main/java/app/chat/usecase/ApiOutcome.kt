package app.chat.usecase

/**
 * The outcome of finding a thread: ThreadSuccess, ForbiddenMember or StatusCodeFailure.
 */
interface ApiOutcome
