/*
 * Launches two child coroutines in a given CoroutineScope, one running
 * PendingFormsCollector.invoke and one running PendingFormsObserver.observe, each given the same
 * RoomsPendingFormsFragment. invoke hands the scope to create, which builds a new instance holding
 * the fragment and that scope, and then runs invokeSuspend on it. The scope field is the only
 * state carried between those two steps.
 */
package app.forms;

import com.branelor.forms.ui.RoomsPendingFormsFragment;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.util.ViewUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

public final class PendingFormsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RoomsPendingFormsFragment fragment;

    /**
     * Null until create sets it; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;

    public PendingFormsSuspendLambda(RoomsPendingFormsFragment roomsPendingFormsFragment, Continuation continuation) {
        // Arity 2: one argument, the scope, plus the continuation.
        super(2, continuation);
        this.fragment = roomsPendingFormsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PendingFormsSuspendLambda lambda = new PendingFormsSuspendLambda(fragment, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs invokeSuspend on it directly. invokeSuspend's result is dropped and Unit is
        // returned.
        PendingFormsSuspendLambda invoke = (PendingFormsSuspendLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomsPendingFormsFragment fragment = this.fragment;
        // Start both child coroutines in the received scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PendingFormsCollector(fragment).invoke(continuation));
        // Both launches return at once and their children run side by side; cancelling the scope's
        // Job cancels both, and invokeSuspend ends with Unit without suspending.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PendingFormsObserver(fragment).observe(continuation));
        return Unit.INSTANCE;
    }
}
