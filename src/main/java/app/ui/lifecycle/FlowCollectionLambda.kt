package app.ui.lifecycle

import app.runtime.StateProducerScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into [scope] when run inside another coroutine context. */
class FlowCollectionLambda(
    private val flow: Flow<Any?>,
    private val scope: StateProducerScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // Passes 1 to StateCollector, where the same-context path in LifecycleCollectLambda passes
        // 0.
        flow.collect(StateCollector(scope, 1))
    }
}
