package app.chat.data

/**
 * A chat thread as the thread screen observes it; a thread not yet stored has no id.
 */
data class ChatThread(val id: String?)
