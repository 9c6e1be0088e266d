package app.chat.ui

/**
 * The state of the attachment or flag action that a thread sheet started.
 */
sealed class AttachmentStatus {
    /** Nothing is in progress; a closed sheet resets the state to this. */
    object ResetStatus : AttachmentStatus()
}
