package app.ui.adapters

import recyclerbase.LifecycleViewHolder
import schoolbinding.ItemViewBinding

/**
 * Row holder for SchoolsAdapter that keeps its adapter and binding.
 */
class ItemViewHolder(
    @JvmField val adapter: SchoolsAdapter,
    @JvmField val binding: ItemViewBinding
) : LifecycleViewHolder(binding)
