package app.forms;

import com.branelor.forms.ui.RoomsCompleteFormsFragment;

import au.m_2;

import bv.c0_2;

import eu.e_2;

import fu.a_2;

import app.ui.util.ViewUtils;

import gu.j_2;

import app.functions.n_2;

import qr.CoroutineLauncher;

/**
 * Takes a coroutine scope and launches the completed-forms collector and load-state observer in it
 * as siblings.
 */
public final class CompleteFormsSuspendLambda extends j_2 implements n_2 {

    public final RoomsCompleteFormsFragment fragment;

    public Object scope;

    public CompleteFormsSuspendLambda(RoomsCompleteFormsFragment roomsCompleteFormsFragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = roomsCompleteFormsFragment;
    }

    @Override
    public final e_2 c(Object value, e_2 completion) {
        // A fresh instance per call, so each run holds its own scope.
        CompleteFormsSuspendLambda lambda = new CompleteFormsSuspendLambda(fragment, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Builds a fresh instance and runs k on it directly. k's result is dropped and Unit is
        // returned.
        CompleteFormsSuspendLambda invoke = (CompleteFormsSuspendLambda) c((c0_2) coroutineScope, (e_2) continuation);
        m_2 unit = m_2.a;
        invoke.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object result) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        c0_2 coroutineScope = (c0_2) this.scope;
        RoomsCompleteFormsFragment fragment = this.fragment;
        // Start both child coroutines in the received scope.
        CoroutineLauncher.launch(coroutineScope, null, 0, new CompleteFormsViewModelCollector(fragment, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, 0, new CompleteFormsLoadStateObserver(fragment, null), 3);
        return m_2.a;
    }
}
