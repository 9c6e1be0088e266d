package app.chat.ui;

import app.coroutines.MultiCaseSuspendLambda;

/**
 * Each resume stores the incoming value before re-entering invokeSuspend, which is called with
 * null rather than that value.
 */
public final class MultiCaseSuspendContinuation extends gu.c_2 {
    public Object savedResult;
    public int savedState;
    public final MultiCaseSuspendLambda delegate;

    public MultiCaseSuspendContinuation(MultiCaseSuspendLambda delegate, eu.e_2 continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object k(Object obj) {
        this.savedResult = obj;
        // Sign bit marks a resumed call so the delegate continues from its saved label
        this.savedState |= Integer.MIN_VALUE;
        return this.delegate.invokeSuspend(null, this);
    }
}
