package app.chat.adapters

import app.bralario.binding.ReceivedFlaggedItemBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the details binding and uses its root view, binding.root, as the item view.
 */
class DetailsViewHolder(val binding: ReceivedFlaggedItemBinding) : RecyclerView.ViewHolder(binding.root)
