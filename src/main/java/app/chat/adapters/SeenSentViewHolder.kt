package app.chat.adapters

import app.bralario.binding.MessageInfoBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the message-info binding and uses its root view, binding.root, as the item view.
 */
class SeenSentViewHolder(val binding: MessageInfoBinding) : RecyclerView.ViewHolder(binding.root)
