package app.documents.continuations;

import app.continuations.measurement.FormsRepository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension frame for AppMenuVisibilityRepository.getVisibleOnAppMenu. The fields hold the state
 * that method needs across a suspension. Resuming stores the result, sets the label's sign bit and
 * re-enters with zero arguments.
 */
public final class FileRenameContinuation extends ContinuationImpl {

    /**
     * These fields carry the method's working values while it is suspended.
     */
    public Object data;
    public FormsRepository request;
    public int label;
    public int count;
    public int page;

    public Object result;
    public long timestamp;

    public final AppMenuVisibilityRepository owner;

    public FileRenameContinuation(AppMenuVisibilityRepository appMenuVisibilityRepository, Continuation continuation) {
        super(continuation);
        this.owner = appMenuVisibilityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.getVisibleOnAppMenu(0, 0, this);
    }
}
