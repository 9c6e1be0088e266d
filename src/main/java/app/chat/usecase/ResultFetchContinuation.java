/*
 * Saved coroutine frame for ChatLookup.findChat. value receives the result that a suspended step
 * resumes with, and state holds the progress label findChat reads. invokeSuspend hands this frame
 * back to findChat so it can continue.
 */
package app.chat.usecase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultFetchContinuation extends ContinuationImpl {
    public Object value;
    public int state;
    public final ChatLookup source;
    public ResultFetchContinuation(ChatLookup source, Continuation continuation) {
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
