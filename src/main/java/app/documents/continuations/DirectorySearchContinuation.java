/*
 * Suspension frame for MobileFormsVisibilityRepository.getVisibleOnMobileApp. The fields keep the
 * values it needs across a suspension. On resume the result goes into payload and the frame
 * re-enters the repository method.
 */
package app.documents.continuations;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DirectorySearchContinuation extends ContinuationImpl {

    /**
     * The resume value lands here rather than in result.
     */
    public Object payload;
    public int label;

    public Object result;
    public Object data;
    public String name;

    public int page;
    public int offset;
    public String query;

    public long timestamp;

    public final MobileFormsVisibilityRepository owner;

    public DirectorySearchContinuation(MobileFormsVisibilityRepository mobileFormsVisibilityRepository, Continuation continuation) {
        super(continuation);
        this.owner = mobileFormsVisibilityRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.payload = obj;
        this.label |= Integer.MIN_VALUE;
        // Passes null and zeros in place of the real arguments, along with this frame.
        return owner.getVisibleOnMobileApp(null, 0, 0, this);
    }
}
