package recyclerbase

import app.login.session.BaseListAdapter

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import app.ui.adapters.ItemDiffCallback

/**
 * This has the same holder lifecycle handling as ListAdapterBase, but the hooks are final so
 * subclasses cannot alter it.
 */
abstract class SimpleListAdapter(
    diffCallback: ItemDiffCallback
) : BaseListAdapter(diffCallback, 0) {
    // Holders created by this adapter.
    val items = ArrayList<LifecycleViewHolder>()

    final override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType).apply {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            // Holders are only ever added and never removed from items.
            items.add(this)
        }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as LifecycleViewHolder).updateLifecycleState()
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as LifecycleViewHolder).apply {
            // Resume the holder when it is attached again.
            pendingResume = true
            // Lowering the state from STARTED or RESUMED to CREATED dispatches the stop events to
            // observers of the binding.
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder

}
