package apollo.http;

/**
 * On resume, invokeSuspend hands SuspendTaskRunner.execute a null first argument; the value it received is
 * left in savedResult for execute to read.
 */
public final class RunnerExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedResult;
    public int savedState;
    public final SuspendTaskRunner delegate;

    public RunnerExecuteContinuation(SuspendTaskRunner delegate, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.savedResult = result;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
