package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

/**
 * The reader selected a message in the thread.
 */
class MessageSelectedEvent(val message: MessageUI) : ChatEvent()
