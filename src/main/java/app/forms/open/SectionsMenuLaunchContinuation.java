package app.forms.open;

import bv.CoroutineScope;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;

import app.ui.util.d1_2;

import qr.c1_2;

import app.functions.Function2;

import eu.Continuation;

import gu.SuspendLambda;

import fu.CoroutineSingletons;

import au.Unit;

/**
 * Receives a CoroutineScope and starts two collectors in it, one for sections and one for the
 * adapter.
 */
public final class SectionsMenuLaunchContinuation extends SuspendLambda implements Function2 {
    public Object state;
    public final SectionsMenuFragment fragment;

    public SectionsMenuLaunchContinuation(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sectionsMenuFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SectionsMenuLaunchContinuation sectionsMenuLaunchContinuationAccess00 = new SectionsMenuLaunchContinuation(this.fragment, continuation);
        // state holds the scope that invokeSuspend launches into.
        sectionsMenuLaunchContinuationAccess00.state = obj;
        return sectionsMenuLaunchContinuationAccess00;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SectionsMenuLaunchContinuation sectionsMenuLaunchContinuationAccess00 = (SectionsMenuLaunchContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        sectionsMenuLaunchContinuationAccess00.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.state;
        // Both collectors are children of the same scope. They run concurrently and are cancelled
        // together, and launch order does not order their work.
        c1_2.z(coroutineScope, null, 0, new SectionsFlowCollector(this.fragment, null), 3);
        c1_2.z(coroutineScope, null, 0, new AdapterFlowCollector(this.fragment, null), 3);
        // Returns at once because launching does not wait for either collector.
        return Unit.a;
    }
}
