package app.paging

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The latest viewport hint of one load direction, as a flow that keeps only the newest hint.
 */
class HintFlowHolder {
    private val hints = MutableSharedFlow<Any?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val flow: Flow<Any?> get() = hints

    fun send(hint: Any?) {
        hints.tryEmit(hint)
    }
}
