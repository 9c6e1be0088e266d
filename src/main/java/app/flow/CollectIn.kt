package app.flow

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import app.core.coroutines.collectIn as collectWhileStarted

/** The same as app.core.coroutines.collectIn, under the name this package's callers use. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner, block: suspend (T) -> Unit): Job = collectWhileStarted(owner, block)
