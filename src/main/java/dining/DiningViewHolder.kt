package dining

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import diningbinding.DiningListItemBinding

/**
 * A dining menu row that is its binding's lifecycle owner: resumed while attached to the window,
 * back to created once detached.
 */
class DiningViewHolder(initialBinding: DiningListItemBinding) : RecyclerView.ViewHolder(initialBinding.root), LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)
    var wasDetached = false
    var binding: DiningListItemBinding = initialBinding

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    init {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        initialBinding.lifecycleOwner = this
    }

    fun markAttached() {
        wasDetached = false
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }
}
