/*
 * Resume frame for a StageRunner suspend call. result keeps the value passed on resume, label's
 * top bit flags the re-entry, and invokeSuspend calls flow.invoke again with this object.
 */
package app.pages;

import app.chat.stage.StageRunner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public final StageRunner flow;
    public Object result;
    public int label;

    public RefreshContinuation(StageRunner flow, Continuation continuation) {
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
