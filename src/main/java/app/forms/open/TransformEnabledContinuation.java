/*
 * Three-argument combiner that takes a PagingData, a Boolean flag and a continuation. It returns
 * either the PagingData unchanged or the result of FormsPagingFilter.filter with a
 * FormsVersionCheckContinuation predicate. invoke builds a new instance for each call and finishes
 * synchronously, without suspending.
 */
package app.forms.open;

import kotlin.ResultKt;

import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class TransformEnabledContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public PagingData source;
    public boolean transformEnabled;

    public TransformEnabledContinuation(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        TransformEnabledContinuation transformEnabledContinuation = new TransformEnabledContinuation(3, (Continuation) obj3);
        transformEnabledContinuation.source = (PagingData) obj;
        // A non-Boolean flag fails the cast, and a null flag throws NullPointerException when it
        // is unboxed.
        transformEnabledContinuation.transformEnabled = ((Boolean) obj2).booleanValue();
        return transformEnabledContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        PagingData pagingData = this.source;
        // With the flag off, source is returned unchanged. With it on, source goes to filter together
        // with the FORMS_V2 predicate.
        return this.transformEnabled ? FormsPagingFilter.filter(pagingData, new FormsVersionCheckContinuation(2, null)) : pagingData;
    }
}
