package app.chat.adapters

import app.binding.DetailsBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the details binding and uses its root view, binding.root, as the item view.
 */
class DetailsViewHolder(val binding: DetailsBinding) : RecyclerView.ViewHolder(binding.root)
