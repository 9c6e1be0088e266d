/*
 * Continuation frame for a suspending StageRunner call. Resuming records the result, marks label
 * with its sign bit so the call resumes instead of restarting, and re-enters flow.invoke with this
 * frame.
 */
package app.pages;

import app.chat.stage.StageRunner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public final StageRunner flow;
    public Object result;
    public int label;

    public ReloadContinuation(StageRunner flow, Continuation continuation) {
        super(continuation);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
