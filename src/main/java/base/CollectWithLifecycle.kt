package base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import extensions.collectWithLifecycle as collectWhile

/** The same as extensions.collectWithLifecycle, under the name this package's callers use. */
fun <T> Flow<T>.collectWithLifecycle(
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit,
): Job = collectWhile(owner, state, action)
