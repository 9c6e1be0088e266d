package app.forms.open;

import bv.CoroutineScope;
import bv.Dispatchers;

import com.branelor.app.main.menu.sections.SectionsMenuFragment;
import com.branelor.app.main.menu.sections.SectionsMenuViewModel;

import app.ui.util.d1_2;

import app.login.session.a2_2;
import app.login.session.g0_2;
import app.login.session.z1_2;

import qm.g1_2;

import qr.c1_2;

import app.functions.Function2;

import eu.Continuation;

import gu.SuspendLambda;

import fu.CoroutineSingletons;

import au.Unit;

/**
 * Coroutine body that receives a g0_2 value. It starts a section reload only when that value's
 * load state is a z1_2 with its flag a set.
 */
public final class SectionsMenuRefreshContinuation extends SuspendLambda implements Function2 {
    public Object state;
    public final SectionsMenuFragment fragment;

    public SectionsMenuRefreshContinuation(SectionsMenuFragment sectionsMenuFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = sectionsMenuFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SectionsMenuRefreshContinuation sectionsMenuRefreshContinuationAccess00 = new SectionsMenuRefreshContinuation(this.fragment, continuation);
        // invokeSuspend reads the received value from state, so create must store it before
        // returning.
        sectionsMenuRefreshContinuationAccess00.state = obj;
        return sectionsMenuRefreshContinuationAccess00;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any argument other than a g0_2 fails here with ClassCastException.
        SectionsMenuRefreshContinuation sectionsMenuRefreshContinuationAccess00 = (SectionsMenuRefreshContinuation) create((g0_2) obj, (Continuation) obj2);
        Unit unit = Unit.a;
        // The body never suspends, so Unit is returned regardless of what invokeSuspend yields.
        sectionsMenuRefreshContinuationAccess00.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        a2_2 loadState = ((g0_2) this.state).c;
        // Both checks are required. Any other load state, or a z1_2 with a unset, does nothing.
        if (loadState instanceof z1_2 && loadState.a) {
            SectionsMenuViewModel viewModel = this.fragment.getViewModel();
            CoroutineScope coroutineScope = g1_2.t(viewModel);
            // The reload runs in the scope taken from the view model, so it is not cancelled with
            // this coroutine.
            c1_2.z(coroutineScope, Dispatchers.b, 0, new SectionsReloadContinuation(viewModel, null), 2);
        }
        return Unit.a;
    }
}
