/*
 * Coroutine block that ignores its emitted value. invoke creates a fresh instance bound to the
 * same fragment and runs it to completion at once, which calls navigateUp on the fragment's
 * navigation controller.
 */
package app.velvorio;

import com.branelor.classsectionmenu.VelvoRioFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

/**
 * Navigates up from the rooms menu on each emitted value.
 */
public final class VelvoRioRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VelvoRioFragment fragment;

    public VelvoRioRefreshContinuation(VelvoRioFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object p1, Continuation completion) {
        // The emitted value p1 is not stored, because the body needs only the fragment.
        return new VelvoRioRefreshContinuation(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        VelvoRioRefreshContinuation subject = (VelvoRioRefreshContinuation) this.create(p1, (Continuation) p2);
        Unit unit2 = Unit.INSTANCE;
        subject.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $decoy = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure($result);
        // Runs synchronously inside invoke, so each emission makes its own navigateUp call.
        BindingAdapters.findNavController(this.fragment).navigateUp();

        return Unit.INSTANCE;
    }

}
