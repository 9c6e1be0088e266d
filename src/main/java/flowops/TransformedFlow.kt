package flowops

import app.core.status.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that passes the upstream's values on, transformed by kind for owner. Kind 8 (the
 * settings screen's notification groups) passes on the value of each Success and drops failures.
 */
class TransformedFlow(
    private val kind: Int,
    private val upstream: Flow<Any?>,
    private val owner: Any?,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            when (kind) {
                8 -> if (value is Success<*>) collector.emit(value.value)
                else -> collector.emit(value)
            }
        }
    }
}
