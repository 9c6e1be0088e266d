/*
 * Continuation for a suspending emit on the collector: on resumption it records the result, marks
 * its label and re-enters emit, passing itself.
 */
package app.velvorio;

import kotlin.coroutines.Continuation;
import app.coroutines.MultiCaseSuspendLambda;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VelvoRioCollectContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final MultiCaseSuspendLambda collector;

    public VelvoRioCollectContinuation(MultiCaseSuspendLambda collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks this continuation as resumed rather than freshly created.
        this.label |= Integer.MIN_VALUE;
        return collector.emit((Object) null, this);
    }

}
