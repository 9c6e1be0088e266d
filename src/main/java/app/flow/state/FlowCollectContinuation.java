/*
 * Suspended-call state for MultiCaseSuspendLambda, where label keeps the resume point and L$0
 * receives the resumed result. Resuming sets label's sign bit and re-enters the two-argument
 * invokeSuspend with a null first argument and this continuation.
 */
package app.flow.state;

import app.coroutines.MultiCaseSuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public final MultiCaseSuspendLambda this$0;
    public Object L$0;
    public int label;

    public FlowCollectContinuation(MultiCaseSuspendLambda flowState, Continuation continuation) {
        super(continuation);
        this.this$0 = flowState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invokeSuspend(null, this);
    }
}
