/*
 * Continuation that resumes owner: invokeSuspend() stores the incoming value in result, sets the
 * top bit of labelFlags, and calls owner with a null first argument and this object, returning
 * whatever owner returns.
 */
package coroutines2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import androidx.paging.PagingSource;

import kotlin.jvm.functions.Function2;

public final class SuspendedCall extends ContinuationImpl {
    public Object     result;
    public int        labelFlags;
    public int        resumeCount;
    public final Function2 owner;

    public PagingSource.LoadParams dispatcherScope;

    public Function2 callerJob;

    public SuspendedCall(Function2 suspendedContext, Continuation uCont) {
        super(uCont);
        owner = suspendedContext;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        labelFlags |= 0x80000000;
        return owner.invoke(null, this);
    }
}
