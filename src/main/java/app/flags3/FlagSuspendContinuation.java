/*
 * Continuation for StageRunner.invoke. On resume it records the value, marks state with its sign
 * bit, and calls flow.invoke(null, this), returning that result as it is.
 */
package app.flags3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.stage.StageRunner;

public final class FlagSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final StageRunner flow;

    public FlagSuspendContinuation(StageRunner flowHost, Continuation completion) {
        super(completion);
        this.flow = flowHost;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the bit twice leaves state unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
