package app.chat.usecase

/**
 * The resent message failed again; it is stored with status 2 (failed).
 */
class SendFailure : SuccessSignal {
    override fun equals(other: Any?): Boolean = other is SendFailure
    override fun hashCode(): Int = SendFailure::class.hashCode()
    override fun toString(): String = "Failure"
}
