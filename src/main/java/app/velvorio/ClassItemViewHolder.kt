package app.velvorio

import bindings.ClassItemBinding
import recycler.ViewHolderBase

/**
 * Holds the adapter and binding and passes the binding's root view to the base class.
 */
class ClassItemViewHolder(
    val adapter: VelvoRioWardAdapter,
    val binding: ClassItemBinding
) : ViewHolderBase(binding.root) {

    /** The row's position in the adapter, as the click and bind code reads it. */
    fun bindingPosition(): Int = bindingAdapterPosition
}
