package flowops

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The upstream's values through the operator that [kind] names. Kind 22 (the schools menu's
 * current school) drops nulls and a value equal to the one passed on before it.
 */
class OperatorFlow<T>(
    private val upstream: Flow<T>,
    private val kind: Int,
) : Flow<T & Any> {
    override suspend fun collect(collector: FlowCollector<T & Any>) {
        var previous: Any? = null
        upstream.collect { value ->
            when (kind) {
                22 -> if (value != null && value != previous) {
                    previous = value
                    collector.emit(value)
                }
                else -> if (value != null) collector.emit(value)
            }
        }
    }
}
