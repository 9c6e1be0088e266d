/*
 * Builds a flow of loading, success and error states from an abstract producer and an optional
 * local source flow. Collecting resultFlow runs runFlow, which emits a loading state, waits for
 * the source's first value when isRunnable, runs produce on an IO context, and passes its result
 * to buildFlow. buildFlow emits a single success or error, or forwards every source value through
 * TransformCollector. createSource can run twice per collection.
 */
package app.flow

import app.flags.ErrorWithStringRes
import app.flags.ItemSpec
import app.flags.LoadingState
import app.flags.LocalizedSuccess
import app.flags.SuccessResult
import app.flow.core.Collector
import app.flow.core.Flow
import app.flow.core.FlowWrapper
import app.util.StringUtils
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull

abstract class FlowScope {
    val resultFlow = FlowWrapper({ collector -> runFlow(collector) })

    // Emits the value of the local source first, then the produced result.
    private suspend fun runFlow(collector: Collector) {
        // The loading state is emitted first, holding mapResult of the source's first value, or
        // mapResult(null) when there is no source.
        collector.emit(LoadingState(collectFlow(this)))
        // When not runnable, buildFlow gets no source, so a success emits one value instead of
        // following the source.
        if (!isRunnable()) {
            val itemSpec = StringUtils.withIoContext { produce() } as ItemSpec?
            val result = FlowWrapper({ collector -> buildFlow(collector, itemSpec, null) })
            collector.emitAll(result)
            return
        }
        val flow = createSource() as Flow?
        if (flow != null) {
            // This only waits for the source's first value before produce starts; the value itself
            // is dropped.
            flow.first()
        }
        val itemSpec = StringUtils.withIoContext { produce() } as ItemSpec?
        val result = FlowWrapper({ collector -> buildFlow(collector, itemSpec, flow) })
        collector.emitAll(result)
    }

    private suspend fun buildFlow(
        collector: Collector,
        itemSpec: ItemSpec?,
        flow: Flow?,
    ) {
        if (itemSpec is SuccessResult) {
            if (flow != null) {
                // onValue sees the transformed data, but the values that follow pass through
                // mapResult, not transform.
                onValue(transform((itemSpec as SuccessResult).data!!))
                flow.collect(TransformCollector(collector, this, 0))
                return
            }
            onValue(transform((itemSpec as SuccessResult).data!!))
            collector.emit(LocalizedSuccess(transform((itemSpec as SuccessResult).data!!)))
            return
        }
        // A null result with a source skips this branch and forwards source values as successes.
        if (flow == null || itemSpec != null) {
            // Prefer the value carried by the failed result, else fall back to the source.
            val value2 = itemSpec?.getValue()?.let { transform(it) }
            // A failed result carrying a value v gives transform(v); otherwise mapResult of the
            // source's first value, or mapResult(null).
            val value = if (value2 != null) value2 else if (flow != null)
                mapResult(flow.firstOrNull()) else mapResult(null)
            collector.emit(
                ErrorWithStringRes(
                    value,
                    itemSpec?.getLabel() ?: "",
                    StringUtils.stringResFor(itemSpec?.getKind())
                )
            )
            return
        }
        flow.collect(TransformCollector(collector, this, 1))
    }

    open fun isRunnable() = true

    open suspend fun createSource(): Any? = null

    abstract suspend fun produce(): Any?

    open suspend fun onValue(value: Any?) {
    }

    abstract fun transform(value: Any): Any?

    abstract fun mapResult(value: Any?): Any?

    companion object {
        suspend fun collectFlow(scope: FlowScope): Any? {
            val flow = scope.createSource() as Flow?
            return scope.mapResult(
                if (flow != null) flow.first() else null
            )
        }
    }
}
