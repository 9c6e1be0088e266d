/*
 * Coroutine frame for ChatLookup.findChat. On resumption, invokeSuspend stores the incoming result
 * in value, marks state, and calls findChat again with this frame, so findChat picks up from the
 * label it saved.
 */
package app.chat.usecase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultRequestContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public final ChatLookup source;
    public ResultRequestContinuation(ChatLookup source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.value = result;
        // Flags the continuation as resumed before re-entering the suspending call
        this.state |= Integer.MIN_VALUE;
        return this.source.findChat(null, this);
    }
}
