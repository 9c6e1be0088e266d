package app.chat.ui;

import app.coroutines.MultiCaseSuspendLambda;

/**
 * Resuming stores the value and re-enters invokeSuspend with null and this object; the value is
 * not passed as an argument.
 */
public final class MultiCaseLambdaContinuation extends gu.c_2 {
    public Object savedResult;
    public int savedState;
    public final MultiCaseSuspendLambda delegate;

    public MultiCaseLambdaContinuation(MultiCaseSuspendLambda delegate, eu.e_2 continuation) {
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
