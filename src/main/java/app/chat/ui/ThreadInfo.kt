package app.chat.ui

/** The message whose translation the thread loader fetches: the screen's TranslateMessage action. */
typealias ThreadInfo = TranslateMessage
