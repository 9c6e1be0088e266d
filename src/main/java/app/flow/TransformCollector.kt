package app.flow

import app.flags.LocalizedSuccess
import app.flow.core.Collector

/**
 * Forwards every value of a source flow to [collector], mapped through
 * [FlowScope.mapResult] and wrapped as a success.
 */
class TransformCollector(
    val collector: Collector,
    val transform: FlowScope,
    val caseIndex: Int
) : Collector {
    /**
     * Both cases emit the same thing: each source value goes through mapResult, not transform,
     * before wrapping.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> collector.emit(LocalizedSuccess(transform.mapResult(value)))
            else -> collector.emit(LocalizedSuccess(transform.mapResult(value)))
        }
    }
}
