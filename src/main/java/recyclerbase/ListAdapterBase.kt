package recyclerbase

import app.login.session.BaseListAdapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

import androidx.recyclerview.widget.DiffUtil.ItemCallback as DiffCallback

abstract class ListAdapterBase<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffCallback<T>
) : BaseListAdapter<T, VH>(diffCallback, 1) {
    // Holders created by this adapter.
    val items = ArrayList<LifecycleViewHolder>()

    // A new holder starts in CREATED; attaching it to the window moves it on to STARTED or RESUMED,
    // detaching it moves it back to CREATED.
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createHolder(parent as RecyclerView, viewType).apply {
            (this as LifecycleViewHolder).lifecycleRegistry.currentState = Lifecycle.State.CREATED
            // Holders are only ever added here and never removed, so items holds every holder this
            // adapter has created.
            items.add(this)
        }

    override fun onBindViewHolder(holder: VH, position: Int) = onBindHolder(holder, position)

    /** Binds a row; adapters that bind in onBindViewHolder itself leave it alone. */
    open fun onBindHolder(holder: VH, position: Int) = Unit

    override fun onViewAttachedToWindow(holder: VH) {
        // Despite its name, this runs on attach and moves the holder up to STARTED or RESUMED.
        stopHolder(holder as LifecycleViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        // Despite its name, this runs on detach. Overriding it changes what happens when a holder
        // leaves the window.
        recycleHolder(holder as LifecycleViewHolder)
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): VH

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
