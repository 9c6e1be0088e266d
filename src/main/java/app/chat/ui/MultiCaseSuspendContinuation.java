package app.chat.ui;

import app.coroutines.MultiCaseSuspendLambda;

/**
 * Each resume stores the incoming value before re-entering invokeSuspend, which is called with
 * null rather than that value.
 */
public final class MultiCaseSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedResult;
    public int savedState;
    public final MultiCaseSuspendLambda delegate;

    public MultiCaseSuspendContinuation(MultiCaseSuspendLambda delegate, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.invokeSuspend(null, this);
    }
}
