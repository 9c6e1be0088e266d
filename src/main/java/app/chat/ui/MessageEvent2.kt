package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

/**
 * The reader chose to remove their flag from a message: the remove-flag sheet opens for it.
 */
class MessageEvent2(val message: MessageUI) : ChatEvent()
