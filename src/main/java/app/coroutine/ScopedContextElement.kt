/*
 * Wraps a CoroutineScope as an Apollo ExecutionContext element filed under ConcurrencyInfo.Key, so
 * code that looks up that key in a context gets this scope. get, minusKey and plus use the
 * interface defaults, and fold applies its operation once, to this element alone.
 */
package app.coroutine

import com.apollographql.apollo3.ConcurrencyInfo
import com.apollographql.apollo3.api.ExecutionContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

// The dispatcher is accepted but not kept
internal class ScopedContextElement(
    dispatcher: CoroutineDispatcher,
    coroutineScope: CoroutineScope
) : ExecutionContext.Element {

    val coroutineScope: CoroutineScope = coroutineScope

    companion object {
        val KEY = ConcurrencyInfo.Key
    }

    override fun <E : ExecutionContext.Element> get(key: ExecutionContext.Key<E>): E? = super.get(key)

    override fun minusKey(key: ExecutionContext.Key<*>): ExecutionContext = super.minusKey(key)

    override fun plus(context: ExecutionContext): ExecutionContext = super.plus(context)

    override fun <R> fold(initial: R, operation: (R, ExecutionContext.Element) -> R): R = operation.invoke(initial, this)

    override val key: ConcurrencyInfo.Key get() = KEY
}
