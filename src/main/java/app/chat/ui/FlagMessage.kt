/*
 * ThreadScreenAction holding one MessageUI; its equality follows that message.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

data class FlagMessage(val message: MessageUI) : ThreadScreenAction()
