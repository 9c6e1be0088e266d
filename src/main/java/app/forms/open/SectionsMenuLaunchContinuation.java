/*
 * Coroutine body that receives a CoroutineScope and starts two concurrent child jobs in it for the
 * fragment, one running SectionsFlowCollector and the other AdapterFlowCollector. create builds a
 * new instance bound to the same fragment and stores the scope in state. invoke runs the body
 * right away and returns Unit. The body only launches the two jobs and returns, so it never waits
 * for either collector.
 */
package app.forms.open;

import kotlinx.coroutines.CoroutineScope;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class SectionsMenuLaunchContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;
    public final SectionsMenuFragment fragment;

    public SectionsMenuLaunchContinuation(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sectionsMenuFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call gets its own instance, so the scope held in state is never shared between
        // runs.
        SectionsMenuLaunchContinuation sectionsMenuLaunchContinuationAccess00 = new SectionsMenuLaunchContinuation(this.fragment, continuation);
        sectionsMenuLaunchContinuationAccess00.state = obj;
        return sectionsMenuLaunchContinuationAccess00;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SectionsMenuLaunchContinuation sectionsMenuLaunchContinuationAccess00 = (SectionsMenuLaunchContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sectionsMenuLaunchContinuationAccess00.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.state;
        // EmptyCoroutineContext adds nothing, so each child inherits the scope's dispatcher and
        // job and is cancelled along with the scope. CoroutineStart.DEFAULT schedules the child
        // right away.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> SectionsFlowCollectorKt.SectionsFlowCollector(this.fragment, continuation));
        // Launch order does not fix execution order: the two collectors run side by side, and
        // neither waits for the other.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) -> AdapterFlowCollectorKt.AdapterFlowCollector(this.fragment, continuation));
        return Unit.INSTANCE;
    }
}
