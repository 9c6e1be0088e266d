package app.ui.lifecycle

import app.runtime.StateProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes each collected value into [scope]'s state. [mode] tells which path collects: 0 in the
 * caller's context, 1 inside the switched context.
 */
class StateCollector(
    private val scope: StateProducerScope,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        scope.value = value
    }
}
