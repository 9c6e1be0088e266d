/*
 * Calls the collector only when take() returns a non-null value.
 */
package app.flow2

import app.flags.OneShotValue

suspend fun OneShotValue<Any?>.emitIfPresent(
    collector: suspend (Any?) -> Unit
) {
    take()?.let { collector(it) }
}
