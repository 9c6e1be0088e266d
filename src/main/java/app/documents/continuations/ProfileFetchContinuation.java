package app.documents.continuations;

import app.support.TaggedHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for TaggedHolder.loadByName. On resume it records the result, sets label's sign
 * bit and calls loadByName again with null and this frame.
 */
public final class ProfileFetchContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final TaggedHolder repository;

    public ProfileFetchContinuation(TaggedHolder fragment, Continuation continuation) {
        super(continuation);
        this.repository = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.loadByName(null, this);
    }
}
