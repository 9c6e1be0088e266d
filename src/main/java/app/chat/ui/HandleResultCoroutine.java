/*
 * Two-argument suspend lambda taking a ValueSource: invoke makes a new instance holding the
 * argument and runs it immediately, and the body reads the value of a LocalizedSuccess or
 * ErrorWithStringRes, then returns Unit without suspending.
 */
package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;

public final class HandleResultCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object result;

    public HandleResultCoroutine(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A fresh instance per call keeps each run's argument separate; 2 is the lambda's arity.
        HandleResultCoroutine coroutine = new HandleResultCoroutine(2, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-ValueSource argument fails here with ClassCastException.
        HandleResultCoroutine coroutine = (HandleResultCoroutine) create((ValueSource) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value holds a failure.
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
