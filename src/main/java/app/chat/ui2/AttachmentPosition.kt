package app.chat.ui2

/**
 * The side of the bubble that a message's attachments line up with: START for received messages,
 * END for the current user's.
 */
enum class AttachmentPosition {
    START,
    END
}
