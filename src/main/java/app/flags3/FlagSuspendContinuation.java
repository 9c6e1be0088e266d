package app.flags3;

import eu.e_2;

import gu.c_2;

import app.chat.stage.StageRunner;

public final class FlagSuspendContinuation extends c_2 {
    public Object result;
    public int state;
    public final StageRunner flow;

    public FlagSuspendContinuation(StageRunner flowHost, e_2 completion) {
        super(completion);
        this.flow = flowHost;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets the top bit and keeps the low bits, so state 1 becomes
        // -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.flow.invoke(null, this);
    }
}
