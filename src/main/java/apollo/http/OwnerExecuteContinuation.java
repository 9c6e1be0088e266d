package apollo.http;

/**
 * Re-enters SuspendTaskOwner.execute with null and this object, so the resumed value reaches it
 * only through the public savedResult field.
 */
public final class OwnerExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedResult;
    public int savedState;
    public final SuspendTaskOwner delegate;

    public OwnerExecuteContinuation(SuspendTaskOwner delegate, kotlin.coroutines.Continuation continuation) {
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
