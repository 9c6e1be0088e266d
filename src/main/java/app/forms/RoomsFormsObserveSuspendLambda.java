/*
 * Registers an observer on the forms view model's search query LiveData, bound to the fragment's
 * view lifecycle owner. LiveData then delivers updates only while that view lifecycle is started
 * and removes the observer once it is destroyed. The class runs as a coroutine body that never
 * suspends: invoke builds an instance through create and runs invokeSuspend once.
 */
package app.forms;

import com.branelor.forms.ui.RoomsFormsFragment;

import app.support.ObserverAdapter;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui.util.ViewUtils;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.login.session.ItemClickListener;

import kotlin.jvm.functions.Function2;

/**
 * Attaches the fragment's observer to formsState, tied to the lifecycle from getViewLifecycleOwner().
 */
public final class RoomsFormsObserveSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RoomsFormsFragment fragment;

    public RoomsFormsObserveSuspendLambda(RoomsFormsFragment roomsFormsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = roomsFormsFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The incoming value is not kept, because invokeSuspend needs only the fragment.
        return new RoomsFormsObserveSuspendLambda(fragment, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // The scope cast checks the argument type even though create then drops it.
        RoomsFormsObserveSuspendLambda invoke = (RoomsFormsObserveSuspendLambda) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        invoke.invokeSuspend(unit);
        // invokeSuspend's result is dropped and Unit is returned.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(result);
        int i = RoomsFormsFragment.DEFAULT_INDEX;
        RoomsFormsFragment roomsFormsFragment = this.fragment;
        // Observe the view model's data for the lifetime of the fragment's view.
        roomsFormsFragment.getFormsViewModel().getSearchQuery().observe(roomsFormsFragment.getViewLifecycleOwner(), new ObserverAdapter(19, new ItemClickListener(22, roomsFormsFragment)));
        // Each run registers a new ObserverAdapter, so running this twice for one view leaves two
        // observers attached.
        return Unit.INSTANCE;
    }
}
