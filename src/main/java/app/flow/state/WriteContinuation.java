/*
 * Suspended state for the static FormsSource.write. param receives the resumed result, L$0 and L$1
 * hold FormsSource values and label holds the resume point. Resuming sets label's sign bit and
 * calls write with the owning source and itself.
 */
package app.flow.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public FormsSource L$0;
    public FormsSource L$1;
    public final FormsSource this$0;
    public int label;
    public Object param;

    public WriteContinuation(FormsSource formsSource, Continuation continuation) {
        super(continuation);
        this.this$0 = formsSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.param = obj;
        this.label |= Integer.MIN_VALUE;
        return FormsSource.write(this.this$0, this);
    }
}
