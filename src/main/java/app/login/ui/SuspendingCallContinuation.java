package app.login.ui;

import app.chat.stage.StageRunner;

import eu.e_2;
import gu.c_2;

public final class SuspendingCallContinuation extends c_2 {
    public Object result;
    public int state;
    public final StageRunner delegate;

    public SuspendingCallContinuation(StageRunner asyncFunction, e_2 continuation) {
        super(continuation);
        this.delegate = asyncFunction;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets the top bit and keeps the rest; for example, state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
