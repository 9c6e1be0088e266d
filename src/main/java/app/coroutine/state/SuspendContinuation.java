/*
 * Carries the state of a suspended PagingSource load call; on resume, invokeSuspend stores the
 * result, marks resultFlags and calls owner.load again with null params and this continuation.
 */
package app.coroutine.state;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.paging.PagingSource;

public final class SuspendContinuation extends ContinuationImpl {

    public final PagingSource owner;
    public PagingSource delegate;
    public PagingSource.LoadParams currentSource;
    public Object result;
    public int label;
    public int resultFlags;

    public SuspendContinuation(PagingSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets only the sign bit and keeps any lower bits already in resultFlags.
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
