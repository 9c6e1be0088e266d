/*
 * Suspend lambda whose body does nothing and yields null. The arity comes from the constructor,
 * yet invoke always builds a fresh arity-1 instance, runs the body at once and returns null
 * whatever the body's result.
 */
package app.flow.state;

import app.ui.util.ViewUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class LaunchStarter extends SuspendLambda implements Function1 {
    public LaunchStarter(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        LaunchStarter starter = new LaunchStarter(1, (Continuation) obj);
        starter.invokeSuspend(Unit.INSTANCE);
        return null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        return null;
    }
}
