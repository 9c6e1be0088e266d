package app.continuations.measurement;

import eu.e_2;

import gu.c_2;

public final class SuspendIntContinuation extends c_2 {
    public FormsRepository capturedRepository;
    public Object result;
    public int state;
    public final FormsRepository repository;

    public SuspendIntContinuation(FormsRepository formsRepository, e_2 continuation) {
        super(continuation);
        this.repository = formsRepository;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        this.state |= Integer.MIN_VALUE;
        // On resumption fetchForms is called with 0, 0, 0L, three nulls and this continuation.
        return this.repository.fetchForms(0, 0, 0L, null, null, null, this);
    }
}
