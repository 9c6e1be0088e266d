package chatui

/** The chat message mapper (a single instance). */
fun ChatUiMapper(): app.chat.ui.MessageMapper = app.chat.ui.MessageMapper
