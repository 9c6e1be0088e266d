package app.documents.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for FormsV2DataSource.submitForm. Resuming stores the result, flags the label's
 * sign bit and calls submitForm again with null arguments and itself.
 */
public final class DocumentCreateContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final FormsV2DataSource repository;

    public DocumentCreateContinuation(FormsV2DataSource formsV2DataSource, Continuation continuation) {
        super(continuation);
        this.repository = formsV2DataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.submitForm(null, null, null, this);
    }
}
