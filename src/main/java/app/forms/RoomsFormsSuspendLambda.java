package app.forms;

import com.branelor.forms.ui.RoomsFormsFragment;

import au.m_2;

import bv.c0_2;

import eu.e_2;

import fu.a_2;

import app.ui.util.ViewUtils;

import gu.j_2;

import app.functions.n_2;

import qr.CoroutineLauncher;

/**
 * Launches the fragment's three coroutines in one shared scope, the third being
 * RoomsFormsObserveSuspendLambda.
 */
public final class RoomsFormsSuspendLambda extends j_2 implements n_2 {

    public final RoomsFormsFragment fragment;

    public Object scope;

    public RoomsFormsSuspendLambda(RoomsFormsFragment roomsFormsFragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = roomsFormsFragment;
    }

    @Override
    public final e_2 c(Object value, e_2 completion) {
        // A fresh instance per call, so each run holds its own scope.
        RoomsFormsSuspendLambda lambda = new RoomsFormsSuspendLambda(fragment, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs k on it directly. k's result is dropped and Unit is
        // returned.
        RoomsFormsSuspendLambda invoke = (RoomsFormsSuspendLambda) c((c0_2) coroutineScope, (e_2) continuation);
        m_2 unit = m_2.a;
        invoke.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        c0_2 coroutineScope = (c0_2) this.scope;
        RoomsFormsFragment roomsFormsFragment = this.fragment;
        // Start the three child coroutines in the received scope.
        CoroutineLauncher.launch(coroutineScope, null, 0, new RoomsFormsViewModelCollector(roomsFormsFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, 0, new FormsListCollector(roomsFormsFragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, 0, new RoomsFormsObserveSuspendLambda(roomsFormsFragment, null), 3);
        return m_2.a;
    }
}
