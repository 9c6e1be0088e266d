package flowops

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/** Passes each value on with its index (0, 1, 2...), counted in [counter]. */
class CountingCollector(
    private val counter: Ref.IntRef,
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit(IndexedValue(counter.element++, value))
    }
}
