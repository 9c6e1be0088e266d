package app.athletics3

import androidx.recyclerview.widget.RecyclerView
import app.athletics.databinding.AthleticsListItemBinding

/**
 * Keeps the row's binding so that the adapter and the expand click can reach its views.
 */
class AthleticsHolder(val binding: AthleticsListItemBinding) : RecyclerView.ViewHolder(binding.root)

/** The name AthleticsAdapter uses for the same holder. */
typealias AthleticsViewHolder = AthleticsHolder
