/*
 * Continuation for a StageRunner's invoke. When resumed, invokeSuspend saves the value, flags
 * state, and calls flow.invoke(null, this), handing back whatever that returns.
 */
package app.documents.binding;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.chat.stage.StageRunner;

public final class DocumentsFlowContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final StageRunner flow;

    public DocumentsFlowContinuation(StageRunner flowHost, Continuation completion) {
        super(completion);
        this.flow = flowHost;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // state turns negative and its low bits are kept, so 4 becomes -2147483644.
        this.state |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
