package recyclerbase

import app.login.session.BaseListAdapter

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import recycler.DiffCallback

abstract class ListAdapterBase(
    diffCallback: DiffCallback
) : BaseListAdapter(diffCallback, 1) {
    // Holders created by this adapter.
    val items = ArrayList<LifecycleViewHolder>()

    // A new holder starts in CREATED; attaching it to the window moves it on to STARTED or RESUMED,
    // detaching it moves it back to CREATED.
    final override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType).apply {
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
            // Holders are only ever added here and never removed, so items holds every holder this
            // adapter has created.
            items.add(this)
        }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // Despite its name, this runs on attach and moves the holder up to STARTED or RESUMED.
        stopHolder(holder as LifecycleViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Despite its name, this runs on detach. Overriding it changes what happens when a holder
        // leaves the window.
        recycleHolder(holder as LifecycleViewHolder)
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder

    open fun stopHolder(holder: LifecycleViewHolder) {
        holder.updateLifecycleState()
    }

    open fun recycleHolder(holder: LifecycleViewHolder) {
        holder.apply {
            // Resume the holder when it is attached again.
            pendingResume = true
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }
}
