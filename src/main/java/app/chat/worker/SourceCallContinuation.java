/*
 * Carries the resume state for DeliveryIdFilter.emit. When resumed, it keeps the result in result,
 * sets the sign bit of label while preserving its lower bits, and re-enters emit with null and
 * itself.
 */
package app.chat.worker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceCallContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final DeliveryIdFilter this$0;

    public SourceCallContinuation(DeliveryIdFilter deliveryIdFilter, Continuation continuation) {
        super(continuation);
        this.this$0 = deliveryIdFilter;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
