package app.chat.ui;

import app.flags.ValueSource;
import apollo.http.SuspendTaskRunner;

public final class RunnerRunContinuation extends gu.c_2 {
    public final SuspendTaskRunner delegate;
    /**
     * savedRepo keeps a ValueSource across a suspension; k does not touch it, unlike savedResult
     * and savedState.
     */
    public ValueSource savedRepo;
    public Object savedResult;
    public int savedState;

    public RunnerRunContinuation(SuspendTaskRunner suspendTaskRunner, eu.e_2 continuation) {
        super(continuation);
        this.delegate = suspendTaskRunner;
    }

    @Override
    public final Object k(Object obj) {
        this.savedResult = obj;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.run(null, this);
    }
}
