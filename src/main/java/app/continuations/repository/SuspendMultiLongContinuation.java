/*
 * Continuation used with DiningMenuRepository.fetchMenus. Each resume stores the value handed in,
 * ORs Integer.MIN_VALUE into state, and calls fetchMenus(0L, null, null, null, this), passing its
 * result straight back.
 */
package app.continuations.repository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendMultiLongContinuation extends ContinuationImpl {
    public DiningMenuRepository capturedRepository;
    public Object result;
    public int state;
    public final DiningMenuRepository repository;

    public SuspendMultiLongContinuation(DiningMenuRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // A state of 0 becomes Integer.MIN_VALUE; doing the OR again leaves it unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchMenus(0L, null, null, null, this);
    }
}
