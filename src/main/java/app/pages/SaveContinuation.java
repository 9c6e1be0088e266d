/*
 * State frame for a suspending StageRunner call. On resume, result takes the passed value and the
 * sign bit set on label signals re-entry; flow.invoke is then called again with this frame.
 */
package app.pages;

import app.chat.stage.StageRunner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveContinuation extends ContinuationImpl {
    public final StageRunner flow;
    public Object result;
    public int label;

    public SaveContinuation(StageRunner flow, Continuation continuation) {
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
