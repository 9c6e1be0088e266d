/*
 * Saves the paused state of RangePageCollector.emit, a step label, the awaited result and a
 * ValueSource kept across the suspension, and re-enters emit with itself when resumed.
 */
package app.feed2;

import app.flags.ValueSource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class FeedContinuation extends ContinuationImpl {
    public RangePageCollector source;
    public ValueSource valueSource;
    public final RangePageCollector owner;
    public Object result;
    public int label;

    public FeedContinuation(RangePageCollector $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Flags the next emit call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
