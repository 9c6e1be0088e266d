/*
 * Saves the paused state of MappingCollector.emit, just a step label and the awaited result, and
 * re-enters emit with itself once resumed.
 */
package app.pages.repository;

import app.flow3.MappingCollector;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class PageResultContinuation extends ContinuationImpl {
    public final MappingCollector owner;
    public Object result;
    public int label;

    public PageResultContinuation(MappingCollector $receiver, Continuation completion) {
        super(completion);
        this.owner = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
