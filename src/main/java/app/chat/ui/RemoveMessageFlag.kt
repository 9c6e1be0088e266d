package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

/**
 * Thread screen action holding the single message it targets.
 */
data class RemoveMessageFlag(
    val message: MessageUI
) : ThreadScreenAction()
