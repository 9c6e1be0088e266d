package app.chat.ui;

import app.coroutines.MultiCaseSuspendLambda;

/**
 * Resuming stores the value and re-enters invokeSuspend with null and this object; the value is
 * not passed as an argument.
 */
public final class MultiCaseLambdaContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedResult;
    public int savedState;
    public final MultiCaseSuspendLambda delegate;

    public MultiCaseLambdaContinuation(MultiCaseSuspendLambda delegate, kotlin.coroutines.Continuation continuation) {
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
