package app.forms.open;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;

import app.ui.util.d1_2;

import qm.g1_2;

import app.functions.Function2;

import eu.Continuation;

import gu.SuspendLambda;

import fu.CoroutineSingletons;

import au.Unit;

/**
 * Reacts to each received value by navigating to the fragment's pendingDestination. Null values
 * are ignored.
 */
public final class SectionsMenuNavigationContinuation extends SuspendLambda implements Function2 {
    public Object state;
    public final SectionsMenuFragment fragment;

    public SectionsMenuNavigationContinuation(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sectionsMenuFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SectionsMenuNavigationContinuation sectionsMenuNavigationContinuationAccess00 = new SectionsMenuNavigationContinuation(this.fragment, continuation);
        sectionsMenuNavigationContinuationAccess00.state = obj;
        return sectionsMenuNavigationContinuationAccess00;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is passed on uncast, so any value type is accepted. Only whether it is null
        // matters.
        SectionsMenuNavigationContinuation sectionsMenuNavigationContinuationAccess00 = (SectionsMenuNavigationContinuation) create(obj, (Continuation) obj2);
        Unit unit = Unit.a;
        sectionsMenuNavigationContinuationAccess00.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        if (this.state != null) {
            SectionsMenuFragment sectionsMenuFragment = this.fragment;
            // Navigation happens only when p() returns false. Otherwise the value is ignored.
            if (!g1_2.m(sectionsMenuFragment).p()) {
                // q runs with the destination before l runs with the same destination. Keep this
                // order, since both act on the same navigation object.
                g1_2.m(sectionsMenuFragment).q(lu.a_2.X(sectionsMenuFragment.pendingDestination), true);
                g1_2.m(sectionsMenuFragment).l(lu.a_2.X(sectionsMenuFragment.pendingDestination), null, null, null);
            }
        }
        return Unit.a;
    }
}
