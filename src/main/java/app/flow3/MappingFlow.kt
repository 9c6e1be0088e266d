package app.flow3

import flowops.CountingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * Flow that collects [upstream] through a [MappingCollector] selected by [flowId],
 * or through a [CountingCollector] for any id above 12.
 */
class MappingFlow(
    private val upstream: Flow<Any?>,
    private val flowId: Int
) : Flow<Any?> {

    override suspend fun collect(downstream: FlowCollector<Any?>) {
        val flow = this.upstream
        // Negative ids also go to CountingCollector, and each collect call starts it with a fresh
        // counter at zero.
        when (flowId) {
            in 0..12 -> flow.collect(MappingCollector(downstream, this.flowId))
            else -> flow.collect(CountingCollector(Ref.IntRef(), downstream))
        }
    }
}
