package app.sync2;

import app.support.TaggedHolder;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for TaggedHolder.fetchWithParams. Resuming stores the result, sets label's sign
 * bit and re-enters fetchWithParams with 0L, nulls and this frame.
 */
public final class FileSyncContinuation extends ContinuationImpl {

    public int label;
    public Object result;

    public final TaggedHolder repository;

    public FileSyncContinuation(TaggedHolder linksRepository, Continuation continuation) {
        super(continuation);
        this.repository = linksRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.fetchWithParams(0L, null, null, null, this);
    }
}
