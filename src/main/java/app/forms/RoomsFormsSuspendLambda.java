/*
 * Launches three child coroutines in a given CoroutineScope, all built around one
 * RoomsFormsFragment: RoomsFormsViewModelCollector.collect, FormsListCollector.invoke, and a
 * RoomsFormsObserveSuspendLambda that registers the search query observer. invoke passes the scope
 * to create, which stores it with the fragment in a fresh instance. invokeSuspend then reads that
 * stored scope to launch into.
 */
package app.forms;

import com.branelor.forms.ui.RoomsFormsFragment;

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

public final class RoomsFormsSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RoomsFormsFragment fragment;

    /**
     * Null until create stores the scope here.
     */
    public Object scope;

    public RoomsFormsSuspendLambda(RoomsFormsFragment roomsFormsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsFormsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        RoomsFormsSuspendLambda lambda = new RoomsFormsSuspendLambda(fragment, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs invokeSuspend on it directly. invokeSuspend's result is dropped and Unit is
        // returned.
        RoomsFormsSuspendLambda invoke = (RoomsFormsSuspendLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        RoomsFormsFragment roomsFormsFragment = this.fragment;
        // Start the three child coroutines in the received scope.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RoomsFormsViewModelCollector(roomsFormsFragment).collect(continuation));
        // Launch order only affects scheduling; none of the three waits for another.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new FormsListCollector(roomsFormsFragment).invoke(continuation));
        // The null continuation belongs to this template only: launch starts the block by calling
        // its create with launch's own completion, and that create ignores the scope argument.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoomsFormsObserveSuspendLambda(roomsFormsFragment, null));
        // Returns Unit right after the launches; the children stay tied to the scope's Job and are
        // cancelled with it.
        return Unit.INSTANCE;
    }
}
