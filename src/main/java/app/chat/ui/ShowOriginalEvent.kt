package app.chat.ui

/**
 * The reader asked to see a translated message in its original language again.
 */
class ShowOriginalEvent(val messageId: String) : ChatEvent()
