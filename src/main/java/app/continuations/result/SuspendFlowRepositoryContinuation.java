/*
 * Continuation tied to a TaggedHolder's fetchStreamState. On resume it keeps the value in result,
 * flags state, then calls fetchStreamState(null, this) and returns that call's result unchanged.
 */
package app.continuations.result;

import app.core.TaggedHolder;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendFlowRepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final TaggedHolder repository;

    public SuspendFlowRepositoryContinuation(TaggedHolder taggedHolder, Continuation continuation) {
        super(continuation);
        this.repository = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // state turns negative and keeps its original low bits, so 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchStreamState(null, this);
    }
}
