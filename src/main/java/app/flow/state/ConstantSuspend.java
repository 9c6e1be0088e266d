/*
 * Single-argument suspend lambda that yields the string it was built with, null included. invoke
 * takes just a Continuation, builds a fresh instance with the same value and runs its body at
 * once. With no suspension point, invoke returns the string itself, not COROUTINE_SUSPENDED.
 */
package app.flow.state;

import app.ui.util.ViewUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ConstantSuspend extends SuspendLambda implements Function1 {
    public final String value;

    public ConstantSuspend(String str, Continuation continuation) {
        super(1, (Continuation) continuation);
        this.value = str;
    }

    @Override
    public final Object invoke(Object obj) {
        return new ConstantSuspend(this.value, (Continuation) obj).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        return this.value;
    }
}
