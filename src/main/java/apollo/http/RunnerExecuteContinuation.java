package apollo.http;

/**
 * On resume, k hands SuspendTaskRunner.execute a null first argument; the value it received is
 * left in savedResult for execute to read.
 */
public final class RunnerExecuteContinuation extends gu.c_2 {
    public Object savedResult;
    public int savedState;
    public final SuspendTaskRunner delegate;

    public RunnerExecuteContinuation(SuspendTaskRunner delegate, eu.e_2 continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object k(Object result) {
        this.savedResult = result;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.execute(null, this);
    }
}
