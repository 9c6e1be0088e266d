/*
 * Continuation for a suspended step of MultiCaseSuspendLambda. L$0 gets the resumed result and
 * label the resume point, and resuming sets label's sign bit before calling invokeSuspend(null,
 * this).
 */
package app.flow.state;

import app.coroutines.MultiCaseSuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final MultiCaseSuspendLambda this$0;
    public Object L$0;
    public int label;

    public FlowEmitContinuation(MultiCaseSuspendLambda state3, Continuation continuation) {
        super(continuation);
        this.this$0 = state3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invokeSuspend(null, this);
    }
}
