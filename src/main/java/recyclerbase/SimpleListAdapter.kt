/*
 * Runs each holder's lifecycle from RecyclerView's attach and detach calls. Created holders start
 * in CREATED. An attach moves a holder to STARTED the first time and to RESUMED after a detach,
 * and a detach drops it back to CREATED.
 */
package recyclerbase

import app.login.session.BaseListAdapter

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

abstract class SimpleListAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : BaseListAdapter<T, VH>(diffCallback, 0) {
    // Holders created by this adapter.
    val items = ArrayList<LifecycleViewHolder>()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createHolder(parent as RecyclerView, viewType).apply {
            (this as LifecycleViewHolder).lifecycleRegistry.currentState = Lifecycle.State.CREATED
            // Every created holder is recorded in items; createHolder must return a
            // LifecycleViewHolder or the cast throws.
            items.add(this)
        }

    final override fun onViewAttachedToWindow(holder: VH) {
        (holder as LifecycleViewHolder).updateLifecycleState()
    }

    final override fun onViewDetachedFromWindow(holder: VH) {
        (holder as LifecycleViewHolder).apply {
            // Resume the holder when it is attached again.
            pendingResume = true
            lifecycleRegistry.currentState = Lifecycle.State.CREATED
        }
    }

    abstract fun createHolder(parent: RecyclerView, viewType: Int): VH

}
