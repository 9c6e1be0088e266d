/*
 * Carries the state of a SuspendBlock step: on resumption invokeSuspend stores the result, sets
 * the sign bit of label and calls owner.execute again with this same object, returning what it
 * returns.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public SuspendBlock delegate;
    public kotlin.coroutines.CoroutineContext.Element contextElement;
    public Object result;
    public int label;
    public final SuspendBlock owner;

    public SuspendContinuation(SuspendBlock block, Continuation continuation) {
        super(continuation);
        owner = block;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        result = suspendResult;
        label |= Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
