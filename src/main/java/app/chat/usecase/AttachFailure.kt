package app.chat.usecase

/**
 * The message could not be sent; it is stored with status 2 (failed).
 */
class AttachFailure : AttachResult {
    override fun equals(other: Any?): Boolean = other is AttachFailure
    override fun hashCode(): Int = AttachFailure::class.hashCode()
    override fun toString(): String = "Failure"
}
