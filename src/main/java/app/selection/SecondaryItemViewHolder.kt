/*
 * Wraps a CheckBoxBinding as a row holder, binding an IdName by assigning it to the binding's
 * item.
 */
package app.selection

import items.IdName
import app.selection.binding.CheckBoxBinding
import recyclerbase.LifecycleViewHolder

class SecondaryItemViewHolder(val binding: CheckBoxBinding) : LifecycleViewHolder(binding)
{
    fun bind(item: IdName){ binding.item = item }
}
