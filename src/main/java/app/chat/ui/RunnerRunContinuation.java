/*
 * Holds the state of SuspendTaskRunner.run across a suspension; invokeSuspend saves the resume
 * value, sets the sign bit of savedState and calls run(null, this) again.
 */
package app.chat.ui;

import app.flags.ValueSource;
import apollo.http.SuspendTaskRunner;

public final class RunnerRunContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final SuspendTaskRunner delegate;
    /**
     * This class never reads or writes it; any value run stores here lives as long as this object.
     */
    public ValueSource savedRepo;
    public Object savedResult;
    public int savedState;

    public RunnerRunContinuation(SuspendTaskRunner suspendTaskRunner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = suspendTaskRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.run(null, this);
    }
}
