package app.velvorio

import bindings.ClassItemBinding
import k4.x1_2

/**
 * Holds the adapter and binding and passes the binding's root view to the base class.
 */
class ClassItemViewHolder(
    val adapter: VelvoRioWardAdapter,
    val binding: ClassItemBinding
) : x1_2(binding.root)
