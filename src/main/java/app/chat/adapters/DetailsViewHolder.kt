package app.chat.adapters

import app.binding.DetailsBinding
import k4.x1_2

/**
 * Holds the details binding and uses its root view, binding.E, as the item view.
 */
class DetailsViewHolder(val binding: DetailsBinding) : x1_2(binding.E)
