package app.documents.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for FormsV2DataSource.getFormById. Resuming stores the result, sets the label's
 * sign bit and calls getFormById again with null and this frame.
 */
public final class FolderLoadContinuation extends ContinuationImpl {

    public Object result;
    public final FormsV2DataSource repository;

    public int label;

    public FolderLoadContinuation(FormsV2DataSource formsV2DataSource, Continuation continuation) {
        super(continuation);
        this.repository = formsV2DataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return repository.getFormById(null, this);
    }
}
