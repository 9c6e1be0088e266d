/*
 * Carries one MessageUI as a ChatEvent; MessagesThreadLoadCoroutine emits it for a selected
 * message.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

class MessageEvent(val message: MessageUI) : ChatEvent()
