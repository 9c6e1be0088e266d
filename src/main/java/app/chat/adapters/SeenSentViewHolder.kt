package app.chat.adapters

import app.bralario.binding.MessageInfoBinding
import k4.x1_2

/**
 * Holds the message-info binding and uses its root view, binding.E, as the item view.
 */
class SeenSentViewHolder(val binding: MessageInfoBinding) : x1_2(binding.E)
