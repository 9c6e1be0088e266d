package app.chat.ui

/**
 * A message could not be sent: the thread screen offers to resend or delete it.
 */
class MessageFailedEvent(val messageId: String) : ChatEvent()
