package app.chat.ui

import com.bumptech.glide.d_2

/**
 * Equality and hashing come only from the message text.
 */
data class SendMessage(val message: String) : d_2()
