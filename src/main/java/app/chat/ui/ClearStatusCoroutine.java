/*
 * Two-argument suspend lambda over a ValueSource: invoke builds a fresh copy holding the argument,
 * then runs its body at once, which reads the value of a LocalizedSuccess or ErrorWithStringRes
 * and finishes without suspending.
 */
package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;

public final class ClearStatusCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object result;

    public ClearStatusCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call gets its own instance so the captured argument is not shared between runs; the
        // arity of 2 matches Function2.
        ClearStatusCoroutine coroutine = new ClearStatusCoroutine(2, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the argument is not a ValueSource.
        ClearStatusCoroutine coroutine = (ClearStatusCoroutine) create((ValueSource) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        ValueSource result = (ValueSource) this.result;
        if (result instanceof LocalizedSuccess) {
            result.getValue();
        }
        if (result instanceof ErrorWithStringRes) {
            result.getValue();
            ErrorWithStringRes error = (ErrorWithStringRes) result;
        }
        return kotlin.Unit.INSTANCE;
    }
}
