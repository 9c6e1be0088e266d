package app.chat.adapters

import app.bralario.binding.MessageFabBinding
import k4.x1_2

/**
 * Holds the message fab binding and uses its root view, binding.E, as the item view.
 */
class ThreadViewHolder(val binding: MessageFabBinding) : x1_2(binding.E)
