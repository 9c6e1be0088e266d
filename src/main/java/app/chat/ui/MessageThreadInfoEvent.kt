package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

/**
 * The reader asked for a message's details (who has seen it).
 */
class MessageThreadInfoEvent(val message: MessageUI) : ChatEvent()
