/*
 * Coroutine block invoked with each emitted Boolean. invoke unboxes the value, create boxes it
 * again and stores it in a new instance, and the body passes it to the fragment's
 * updateDropdownState. Nothing suspends, so invoke returns Unit once the fragment has been called.
 */
package app.velvorio;

import com.branelor.classsectionmenu.VelvoRioFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.ui.util.ViewUtils;

public final class VelvoRioVisibilityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Primitive copy of the emitted value, set by create before the body reads it.
     */
    public boolean visible;

    public final VelvoRioFragment fragment;

    public VelvoRioVisibilityContinuation(VelvoRioFragment fragment, Continuation completion) {

        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object boolItem, Continuation completion) {

        VelvoRioFragment menuFragment = this.fragment;

        VelvoRioVisibilityContinuation continuation = new VelvoRioVisibilityContinuation(menuFragment, completion);

        // Unboxing throws NullPointerException for a null value and ClassCastException for a value
        // that is not a Boolean.
        continuation.visible = (Boolean) boolItem;
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        // Unboxed here and boxed again when passed to create, whose parameter is Object.
        boolean value = (Boolean) p1;
        Continuation completion = (Continuation) p2;
        VelvoRioVisibilityContinuation subject = (VelvoRioVisibilityContinuation) this.create(value, completion);
        Unit unit2 = Unit.INSTANCE;
        subject.invokeSuspend(unit2);
        return unit2;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons $decoy = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure($result);

        boolean isVisible = this.visible;
        int state = VelvoRioFragment.DEFAULT_STATE;
        this.fragment.updateDropdownState(isVisible);
        return Unit.INSTANCE;
    }

}
