/*
 * Wraps an ItemBinding as a row holder, binding an IdName by assigning it to the binding's item.
 */
package app.selection

import items.IdName
import app.selection.binding.ItemBinding
import recyclerbase.LifecycleViewHolder

class PrimaryItemViewHolder(val binding: ItemBinding) : LifecycleViewHolder(binding)
{
    fun bind(item: IdName){ binding.item = item }
}
