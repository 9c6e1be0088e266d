/*
 * Screen action carrying the message whose original text to show.
 */
package app.chat.ui

import com.branelor.chat.ui.models.MessageUI

data class ShowOriginalText(val message: MessageUI) : ThreadScreenAction()
