/*
 * Resumption frame for a FormsRepository.fetchForms call. It records the value it is resumed with,
 * flags state, and calls fetchForms again with zeros and nulls for the other arguments and itself
 * as the continuation.
 */
package app.continuations.measurement;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendIntContinuation extends ContinuationImpl {
    public FormsRepository capturedRepository;
    public Object result;
    public int state;
    public final FormsRepository repository;

    public SuspendIntContinuation(FormsRepository formsRepository, Continuation continuation) {
        super(continuation);
        this.repository = formsRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit and keeps the low 31 bits, so 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchForms(0, 0, 0L, null, null, null, this);
    }
}
