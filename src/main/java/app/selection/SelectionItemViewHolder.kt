/*
 * Wraps a CheckedItemBinding in a LifecycleViewHolder and keeps the binding reachable for binding
 * items.
 */
package app.selection

import app.selection.binding.CheckedItemBinding
import recyclerbase.LifecycleViewHolder

class SelectionItemViewHolder(
    val binding: CheckedItemBinding,
) : LifecycleViewHolder(binding)
