/*
 * Coroutine continuation for EventsPagingSource.load. On each resumption, invokeSuspend saves the
 * result, sets the sign bit of label and calls load again, passing null params and itself.
 */
package app.coroutines.retry;

import androidx.paging.PagingSource;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {

    public PagingSource.LoadParams scope;
    public EventsPagingSource delegate;
    public int spilledInt;

    public Object result;

    public int label;

    public final EventsPagingSource parent;

    public RetryContinuation(EventsPagingSource parent, Continuation completion) {
        // ContinuationImpl keeps completion, the continuation that receives the final result once
        // load finishes.
        super(completion);
        this.parent = parent;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return parent.load(null, this);
    }
}
