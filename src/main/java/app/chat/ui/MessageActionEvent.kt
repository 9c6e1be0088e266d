/*
 * Carries a single MessageUI as a ChatEvent subtype and holds no other state.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

class MessageActionEvent(val message: MessageUI) : ChatEvent()
