package app.chat.ui

/** A message that failed to send, as its row's resend and retry actions receive it. */
typealias FailedMessageEvent = MessageActionEvent
