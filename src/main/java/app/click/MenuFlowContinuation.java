package app.click;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for MainStateFlow.emit. The sign bit in labelBits marks a resume before it is
 * re-entered.
 */
public final class MenuFlowContinuation extends ContinuationImpl {
    public Object result;
    public final MainStateFlow flow;
    public int labelBits;

    public MenuFlowContinuation(MainStateFlow mainStateFlow, Continuation continuation) {
        super(continuation);
        this.flow = mainStateFlow;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
