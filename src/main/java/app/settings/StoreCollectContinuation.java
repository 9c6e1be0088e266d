/*
 * Resume record for the two-argument invokeSuspend of MultiCaseSuspendLambda: the one-argument
 * invokeSuspend here stores the resume value, marks state and calls it with a null argument and
 * itself.
 */
package app.settings;

import app.coroutines.MultiCaseSuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreCollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiCaseSuspendLambda this$0;

    public StoreCollectContinuation(MultiCaseSuspendLambda multiCaseSuspendLambda, Continuation continuation) {
        super(continuation);
        this.this$0 = multiCaseSuspendLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the sign bit and keeps the lower bits of state.
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.invokeSuspend(null, this);
    }
}
