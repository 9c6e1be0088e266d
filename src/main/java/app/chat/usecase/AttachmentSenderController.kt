package app.chat.usecase

/**
 * The participant update failed (a non-2xx response).
 */
class AttachmentSenderController {
    override fun equals(other: Any?): Boolean = other is AttachmentSenderController
    override fun hashCode(): Int = AttachmentSenderController::class.hashCode()
    override fun toString(): String = "Error"
}
