package app.continuations.repository;

import eu.e_2;

import gu.c_2;

public final class SuspendMultiLongContinuation extends c_2 {
    public DiningMenuRepository capturedRepository;
    public Object result;
    public int state;
    public final DiningMenuRepository repository;

    public SuspendMultiLongContinuation(DiningMenuRepository repository, e_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // fetchMenus is called with 0L, three nulls and this object, so it cannot take its real
        // inputs from those arguments here.
        return this.repository.fetchMenus(0L, null, null, null, this);
    }
}
