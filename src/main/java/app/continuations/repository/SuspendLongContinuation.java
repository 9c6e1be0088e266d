/*
 * Continuation for DiningMenuRepository.fetchDiningMeta. When resumed, invokeSuspend keeps the
 * incoming value in result, marks state, and re-enters fetchDiningMeta with 0L and itself,
 * returning whatever that call returns.
 */
package app.continuations.repository;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLongContinuation extends ContinuationImpl {
    public DiningMenuRepository capturedRepository;
    public Object result;
    public int state;
    public final DiningMenuRepository repository;

    public SuspendLongContinuation(DiningMenuRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // state becomes negative while its lower bits stay unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchDiningMeta(0L, this);
    }
}
