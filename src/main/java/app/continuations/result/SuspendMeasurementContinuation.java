package app.continuations.result;

import com.google.android.gms.internal.measurement.k3_2;

import eu.e_2;

import gu.c_2;

public final class SuspendMeasurementContinuation extends c_2 {
    public Object result;
    public int state;
    public final k3_2 client;

    public SuspendMeasurementContinuation(k3_2 client, e_2 continuation) {
        super(continuation);
        this.client = client;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // client.s is called with null, null, 0 and this object, after result and the state's top
        // bit are set.
        return this.client.s(null, null, 0, this);
    }
}
