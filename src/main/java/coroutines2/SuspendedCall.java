package coroutines2;

import eu.e_2;

import gu.c_2;

import app.login.session.DispatcherScope;

public final class SuspendedCall extends c_2 {
    public Object     result;
    public int        labelFlags;
    public int        resumeCount;
    public final CoroutineOwner owner;

    public DispatcherScope dispatcherScope;

    public CoroutineOwner callerJob;

    public SuspendedCall(CoroutineOwner suspendedContext, e_2 uCont) {
        super(uCont);
        owner = suspendedContext;
    }

    @Override
    public final Object k(Object o) {
        result = o;
        // Sets only the top bit, keeping the lower bits; owner then gets null and must read the
        // value from result.
        labelFlags |= 0x80000000;
        return owner.invoke(null, this);
    }
}
