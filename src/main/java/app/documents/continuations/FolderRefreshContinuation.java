package app.documents.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for FormsV2DataSource.getFormById. On resume it records the result, flags
 * label's sign bit and re-enters getFormById with a null argument and itself.
 */
public final class FolderRefreshContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FormsV2DataSource repository;

    public FolderRefreshContinuation(FormsV2DataSource formsV2DataSource, Continuation continuation) {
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
