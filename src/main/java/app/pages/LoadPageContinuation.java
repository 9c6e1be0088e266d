/*
 * Coroutine frame for a suspending StageRunner call. On resume it stores the result, sets label's
 * sign bit to mark a resume rather than a fresh start, and re-enters flow.invoke with this frame.
 */
package app.pages;

import app.chat.stage.StageRunner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadPageContinuation extends ContinuationImpl {
    public final StageRunner flow;
    public Object result;
    public int label;

    public LoadPageContinuation(StageRunner flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
