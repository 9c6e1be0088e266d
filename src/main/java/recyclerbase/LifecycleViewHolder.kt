package recyclerbase

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import recycler.ViewHolderBase

/**
 * ViewHolder that is the LifecycleOwner of its binding. When attached, a holder
 * that was detached before (pendingResume) is moved to RESUMED, otherwise to STARTED.
 */
abstract class LifecycleViewHolder(binding: ViewDataBinding)
    : ViewHolderBase(binding.root), LifecycleOwner {
    val lifecycleRegistry = LifecycleRegistry(this)
    var pendingResume: Boolean = false
    final override val lifecycle: Lifecycle get() = lifecycleRegistry

    init {
        binding.apply {
            // Bound LiveData updates the views only while this holder is at least STARTED, which
            // means while it is attached.
            lifecycleOwner = this@LifecycleViewHolder
            // The holder stays INITIALIZED until the adapter moves it to CREATED in
            // onCreateViewHolder.
            lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
        }
    }

    fun updateLifecycleState() {
        // Called when the holder is attached to the window.
        if (pendingResume) {
            // Jumping from CREATED to RESUMED makes the registry dispatch ON_START and then
            // ON_RESUME.
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
            pendingResume = false
        } else
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }
}
