/*
 * Suspended state for SubmissionHistoryClickListener.emit, where L$0 receives the resumed result
 * and label holds the resume point. Resuming sets label's sign bit and calls emit with a null
 * value and this continuation.
 */
package app.flow.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendEmitContinuation extends ContinuationImpl {
    public final SubmissionHistoryClickListener this$0;
    public Object L$0;
    public int label;

    public SuspendEmitContinuation(SubmissionHistoryClickListener listener, Continuation continuation) {
        super(continuation);
        this.this$0 = listener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
