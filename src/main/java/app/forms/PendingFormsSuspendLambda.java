package app.forms;

import com.branelor.forms.ui.RoomsPendingFormsFragment;

import au.m_2;

import bv.c0_2;

import eu.e_2;

import fu.a_2;

import app.ui.util.ViewUtils;

import gu.j_2;

import app.functions.n_2;

import qr.CoroutineLauncher;

/**
 * Takes a coroutine scope and launches the pending-forms collector and observer in it as sibling
 * coroutines.
 */
public final class PendingFormsSuspendLambda extends j_2 implements n_2 {

    public final RoomsPendingFormsFragment fragment;

    public Object scope;

    public PendingFormsSuspendLambda(RoomsPendingFormsFragment roomsPendingFormsFragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = roomsPendingFormsFragment;
    }

    @Override
    public final e_2 c(Object value, e_2 completion) {
        // A fresh instance per call, so each run holds its own scope.
        PendingFormsSuspendLambda lambda = new PendingFormsSuspendLambda(fragment, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs k on it directly. k's result is dropped and Unit is
        // returned.
        PendingFormsSuspendLambda invoke = (PendingFormsSuspendLambda) c((c0_2) coroutineScope, (e_2) continuation);
        m_2 unit = m_2.a;
        invoke.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        c0_2 coroutineScope = (c0_2) this.scope;
        RoomsPendingFormsFragment fragment = this.fragment;
        // Start both child coroutines in the received scope.
        CoroutineLauncher.launch(coroutineScope, null, 0, new PendingFormsCollector(fragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, 0, new PendingFormsObserver(fragment, null), 3);
        return m_2.a;
    }
}
