/*
 * Collects a pager's source flow within a request scope. The context block, the reduce step and
 * the pager transform all share one delegate bound to that scope. What comes out is passed to a
 * collector on this scope.
 */
package app.login.session

import flows.ContextFlow
import flows.SourceDelegate
import flows.wrapFlow
import kotlinx.coroutines.flow.flow

suspend fun RequestScope.collectPager(
    delegate: SourceDelegate?,
    pager: Pager
) {
    // With no delegate, every stage gets null in place of the scoped one.
    val scopedDelegate: ScopedDelegate? = if (delegate != null) {
        ScopedDelegate(this, delegate)
    } else {
        null
    }
    val contextFlow = ContextFlow(ScopedBlock(scopedDelegate, null), pager.source.flow)
    val operation = PagerOperation(
        null,
        contextFlow,
        ScopedReduceOperation(scopedDelegate, pager, null),
        null
    )
    val pagerFlow = wrapFlow(flow(operation))
        .transformFlow(PagerTransform(null, pager, scopedDelegate, 1))

    pagerFlow.collect(ScopeCollector(this))
}
