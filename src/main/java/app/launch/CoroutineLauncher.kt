package app.launch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** `launch` for Java callers, in its default-arguments form. */
object CoroutineLauncher {
    /**
     * Launches [block] (a suspend `CoroutineScope.() -> Unit`) in [scope]. Bit 1 of [mask] takes
     * the default context, bit 2 the default start; otherwise [start] is a CoroutineStart ordinal.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: Int,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job {
        val coroutineContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val coroutineStart = if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.values()[start]
        @Suppress("UNCHECKED_CAST")
        return scope.launch(coroutineContext, coroutineStart, block as suspend CoroutineScope.() -> Unit)
    }
}
