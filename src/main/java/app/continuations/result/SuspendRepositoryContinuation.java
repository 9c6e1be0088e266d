/*
 * Continuation for SendCodeCoroutine.sendCode: invokeSuspend stores the resume value, marks state
 * with Integer.MIN_VALUE, and calls sendCode(null, null, 0, this) on the held object, passing its
 * return value back.
 */
package app.continuations.result;

import core.SendCodeCoroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendRepositoryContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SendCodeCoroutine repository;

    public SuspendRepositoryContinuation(SendCodeCoroutine sendCodeCoroutine, Continuation continuation) {
        super(continuation);
        this.repository = sendCodeCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The lower 31 bits survive the OR; only the sign bit is forced on.
        this.state |= Integer.MIN_VALUE;
        return this.repository.sendCode(null, null, 0, this);
    }
}
