/*
 * Saves the paused state of SuspendLocaleProvider.loadCount, its step label, awaited result, list
 * and provider, and calls loadCount again with itself when resumed.
 */
package app.feed.list;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class CountListContinuation extends ContinuationImpl {
    public List items;
    public final SuspendLocaleProvider owner;
    public Object result;
    public SuspendLocaleProvider source;
    public int label;

    public CountListContinuation(SuspendLocaleProvider $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags the next loadCount call as a resume of this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCount(this);
    }
}
