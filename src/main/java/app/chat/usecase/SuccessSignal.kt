package app.chat.usecase

/**
 * The outcome of updating a message's status after a resend: SuccessState or SendFailure.
 */
interface SuccessSignal
