package app.chat.usecase

/**
 * The outcome of a thread lookup by participants: ChatThreadSuccess or ErrorCodeFailure.
 */
interface ApiResult
