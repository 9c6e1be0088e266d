package app.velvorio

import bindings.ClassItemBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the adapter and binding and passes the binding's root view to the base class.
 */
class ClassItemViewHolder(
    val adapter: VelvoRioWardAdapter,
    val binding: ClassItemBinding
) : RecyclerView.ViewHolder(binding.root)
