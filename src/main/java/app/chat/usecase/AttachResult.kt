package app.chat.usecase

/**
 * The outcome of sending one message: SuccessObject or AttachFailure.
 */
interface AttachResult
