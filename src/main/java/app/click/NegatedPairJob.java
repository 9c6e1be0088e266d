/*
 * Coroutine body that combines two booleans into one result, which is true unless both inputs are
 * true.
 */
package app.click;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class NegatedPairJob extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean first;
    public boolean second;

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        // Arity 3 covers the two values plus the continuation. invoke builds and fills the job
        // directly rather than going through create.
        NegatedPairJob job = new NegatedPairJob(3, continuation);
        job.first = booleanValue;
        job.second = booleanValue2;
        // invokeSuspend never suspends, so its Boolean is returned directly.
        return job.invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before the two values are read.
        ResultKt.throwOnFailure(obj);
        boolean z = this.first;
        boolean z2 = this.second;
        // For example, true and true gives false. True and false, or false and false, gives true.
        return Boolean.valueOf(!z || !z2);
    }

    public NegatedPairJob(int i, Continuation continuation) {
        super(i, continuation);
    }
}
