package app.documents.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for FormsV2DataSource.getFormResponse. Resuming saves the result, sets the
 * label's sign bit and re-enters getFormResponse with null arguments and this frame.
 */
public final class DocumentDeleteContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final FormsV2DataSource repository;

    public DocumentDeleteContinuation(FormsV2DataSource formsV2DataSource, Continuation continuation) {
        super(continuation);
        this.repository = formsV2DataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.getFormResponse(null, null, this);
    }
}
