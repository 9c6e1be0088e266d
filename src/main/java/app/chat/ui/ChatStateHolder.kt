package app.chat.ui

/** The base of the chat screens' fixed state constants (ChatAction). */
abstract class ChatStateHolder
