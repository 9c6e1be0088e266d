package app.continuations.repository;

import eu.e_2;

import gu.c_2;

public final class SuspendLongContinuation extends c_2 {
    public DiningMenuRepository capturedRepository;
    public Object result;
    public int state;
    public final DiningMenuRepository repository;

    public SuspendLongContinuation(DiningMenuRepository repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        // The OR keeps the low bits, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        // fetchDiningMeta receives 0L and this continuation, not the caller's original argument.
        return this.repository.fetchDiningMeta(0L, this);
    }
}
