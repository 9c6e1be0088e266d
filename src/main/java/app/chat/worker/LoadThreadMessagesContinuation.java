/*
 * Holds the resume state for MessageThreadWorker.doWork. When resumed, it stores the result, sets
 * the sign bit of label while keeping its lower bits, and re-enters doWork with itself as the
 * continuation.
 */
package app.chat.worker;

import com.branelor.chat.ui.worker.MessageThreadWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadThreadMessagesContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final MessageThreadWorker this$0;

    public LoadThreadMessagesContinuation(MessageThreadWorker messageThreadWorker, Continuation continuation) {
        super(continuation);
        this.this$0 = messageThreadWorker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doWork(this);
    }
}
