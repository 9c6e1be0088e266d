/*
 * Saves the paused state of TaggedHolder.load, a step label and the awaited result, and calls load
 * again with itself once the awaited work resumes it.
 */
package app.feed.list;

import app.support.TaggedHolder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class DetailContinuation extends ContinuationImpl {
    public final TaggedHolder owner;
    public Object result;
    public int label;

    public DetailContinuation(TaggedHolder holder, Continuation completion) {
        super(completion);
        this.owner = holder;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
