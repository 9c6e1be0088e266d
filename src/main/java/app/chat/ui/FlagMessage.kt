package app.chat.ui

import com.branelor.chat.ui.models.MessageUI
import com.bumptech.glide.d_2

/**
 * Data class, so two FlagMessage values wrapping equal messages compare equal.
 */
data class FlagMessage(val message: MessageUI) : d_2()
