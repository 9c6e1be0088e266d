package app.chat.model

/**
 * A chat thread as the chat use cases return it: its id, the user who owns it and its
 * participants. MessageMapper.toThreadUI turns it into the screens' ThreadUI.
 */
data class ThreadUI(
    val id: String,
    val ownerId: String,
    val participantIds: List<String> = emptyList(),
    val title: String = ""
)
