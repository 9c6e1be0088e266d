package app.chat.adapters

import app.bralario.binding.MessageFabBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the message fab binding and uses its root view, binding.root, as the item view.
 */
class ThreadViewHolder(val binding: MessageFabBinding) : RecyclerView.ViewHolder(binding.root)
