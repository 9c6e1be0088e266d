/*
 * Keeps the suspended state of FormsSink.load, with public slots pendingFlow and pendingResult.
 * L$0 receives the resumed result and label holds the resume point. Resuming sets label's sign bit
 * and calls load(null, null, this).
 */
package app.flow.state;

import app.forms.FormsResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import yv.f_2;

public final class LoadStateContinuation extends ContinuationImpl {
    public FormsResult pendingFlow;
    public f_2 pendingResult;
    public final FormsSink this$0;
    public Object L$0;
    public int label;

    public LoadStateContinuation(FormsSink formsSink, Continuation continuation) {
        super(continuation);
        this.this$0 = formsSink;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, null, this);
    }
}
