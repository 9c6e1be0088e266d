package app.documents.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for FormsV2DataSource.getFormResponse. On resume it saves the result, sets the
 * sign bit of label and calls getFormResponse again with nulls and itself.
 */
public final class DocumentLookupContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final FormsV2DataSource repository;

    public DocumentLookupContinuation(FormsV2DataSource formsV2DataSource, Continuation continuation) {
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
