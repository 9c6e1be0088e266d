package app.chat.ui

import com.branelor.chat.ui.models.MessageUI
import com.bumptech.glide.d_2

/**
 * As a data class, two instances wrapping equal messages compare equal.
 */
data class MessageDetails(
    val message: MessageUI
) : d_2()
