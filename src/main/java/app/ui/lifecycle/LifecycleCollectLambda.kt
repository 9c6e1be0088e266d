/*
 * Runs one collection of a flow into a state producer, and serves as the block that
 * repeatOnLifecycle restarts; it either collects in the caller's context or switches context
 * first.
 */
package app.ui.lifecycle

import app.runtime.StateProducerScope

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/** Collects [flow] into [scope], switching to [context] unless it is empty. */
class LifecycleCollectLambda(
    private val context: CoroutineContext,
    private val flow: Flow<Any?>,
    private val scope: StateProducerScope,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(receiver: CoroutineScope) {
        // An empty context skips withContext, so collection stays in the caller's context; this
        // path passes 0 to StateCollector, and FlowCollectionLambda passes 1.
        if (context == EmptyCoroutineContext) {
            flow.collect(StateCollector(scope, 0))
        } else {
            withContext(context, FlowCollectionLambda(flow, scope))
        }
    }
}
