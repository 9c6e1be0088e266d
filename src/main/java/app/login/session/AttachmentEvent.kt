package app.login.session

/** A new set of rows for an attachments or messages list, handed to its adapter. */
data class AttachmentEvent(val items: List<Any?>)
