/*
 * Continuation frame for a StageRunner call. On resume it stores the result, sets the high bit of
 * state, and re-enters the delegate by invoking it with null and this frame.
 */
package app.login.ui;

import app.chat.stage.StageRunner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final StageRunner delegate;

    public SuspendingCallContinuation(StageRunner asyncFunction, Continuation continuation) {
        super(continuation);
        this.delegate = asyncFunction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
