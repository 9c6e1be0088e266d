/*
 * Ties flow collection to a Lifecycle: invoke suspends inside repeatOnLifecycle, which starts a
 * new collection whenever the lifecycle reaches state and cancels it when the lifecycle falls
 * below that state.
 */
package app.ui.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import app.runtime.StateProducerScope

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.Flow

/** Restarts the collection of [flow] each time [lifecycle] reaches [state]. */
class RepeatOnLifecycleLambda(
    private val lifecycle: Lifecycle,
    private val state: Lifecycle.State,
    private val context: CoroutineContext,
    private val flow: Flow<Any?>,
) : suspend (StateProducerScope) -> Unit {
    override suspend fun invoke(receiver: StateProducerScope) {
        // The receiver scope is the target of every restarted collection, so values from all
        // restarts land in one producer.
        lifecycle.repeatOnLifecycle(state, LifecycleCollectLambda(context, flow, receiver))
    }
}
