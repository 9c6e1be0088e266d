/*
 * Continuation holding a k3_2 as client. Each resume saves the value into result, sets the sign
 * bit of state, and calls client.s(null, null, 0, this), returning what that call returns.
 */
package app.continuations.result;

import com.google.android.gms.internal.measurement.k3_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendMeasurementContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    /**
     * Fixed at construction, so every resume goes to this same object.
     */
    public final k3_2 client;

    public SuspendMeasurementContinuation(k3_2 client, Continuation continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        return this.client.s(null, null, 0, this);
    }
}
