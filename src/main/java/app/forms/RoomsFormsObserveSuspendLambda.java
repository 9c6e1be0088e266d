package app.forms;

import com.branelor.forms.ui.RoomsFormsFragment;

import app.support.ObserverAdapter;

import au.m_2;

import bv.c0_2;

import eu.e_2;

import fu.a_2;

import app.ui.util.ViewUtils;

import gu.j_2;

import app.login.session.ItemClickListener;

import app.functions.n_2;

/**
 * Attaches the fragment's observer to formsState, tied to the lifecycle from z().
 */
public final class RoomsFormsObserveSuspendLambda extends j_2 implements n_2 {

    public final RoomsFormsFragment fragment;

    public RoomsFormsObserveSuspendLambda(RoomsFormsFragment roomsFormsFragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = roomsFormsFragment;
    }

    @Override
    public final e_2 c(Object value, e_2 completion) {
        // The incoming value is not kept, because k needs only the fragment.
        return new RoomsFormsObserveSuspendLambda(fragment, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        RoomsFormsObserveSuspendLambda invoke = (RoomsFormsObserveSuspendLambda) c((c0_2) coroutineScope, (e_2) continuation);
        m_2 unit = m_2.a;
        invoke.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        int i = RoomsFormsFragment.DEFAULT_INDEX;
        RoomsFormsFragment roomsFormsFragment = this.fragment;
        // Observe the view model's data for the lifetime of the fragment's view.
        roomsFormsFragment.getFormsViewModel().formsState.e(roomsFormsFragment.z(), new ObserverAdapter(19, new ItemClickListener(22, roomsFormsFragment)));
        return m_2.a;
    }
}
