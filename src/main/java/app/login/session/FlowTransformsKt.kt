/*
 * Adds a flow operator that runs a transform with the downstream collector as receiver on each
 * upstream value, forwarding whatever it emits.
 */
package app.login.session

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

val sentinel = Any()

fun <T, R> Flow<T>.transformFlow(
    transform: suspend FlowCollector<R>.(T) -> Unit
): Flow<R> {
    val upstream = this
    return flow { upstream.collect { value -> transform(value) } }
}
