package app.continuations.result;

import core.SendCodeCoroutine;

import eu.e_2;

import gu.c_2;

public final class SuspendRepositoryContinuation extends c_2 {
    public Object result;
    public int state;
    public final SendCodeCoroutine repository;

    public SuspendRepositoryContinuation(SendCodeCoroutine sendCodeCoroutine, e_2 continuation) {
        super(continuation);
        this.repository = sendCodeCoroutine;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // sendCode is called again with two nulls, 0 and this object, after the resumed value is
        // stored in result.
        return this.repository.sendCode(null, null, 0, this);
    }
}
