package app.coroutine.state;

import eu.e_2;

import gu.c_2;

import app.login.session.DispatcherScope;

public final class SuspendContinuation extends c_2 {

    public final SuspendingSource owner;
    public SuspendingSource delegate;
    public DispatcherScope currentSource;
    public Object result;
    public int label;
    public int resultFlags;

    public SuspendContinuation(SuspendingSource owner, e_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Stores the result and sets the sign bit of resultFlags before re-entering owner.load
        // with this same object.
        this.resultFlags |= Integer.MIN_VALUE;
        return owner.load(null, this);
    }
}
