package core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects the flow in [owner]'s lifecycle scope, so collection stops when the owner is destroyed.
 */
fun <T> Flow<T>.launchAndCollect(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        collect { action(it) }
    }
