/*
 * Suspended state for FormsSource.read. L$0 and L$1 hold FormsSource values, L$2 receives the
 * resumed result and label holds the resume point. Resuming sets label's sign bit and calls
 * read(this).
 */
package app.flow.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public FormsSource L$0;
    public FormsSource L$1;
    public Object L$2;
    public final FormsSource this$0;
    public int label;

    public ReadContinuation(FormsSource formsSource, Continuation continuation) {
        super(continuation);
        this.this$0 = formsSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$2 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.read(this);
    }
}
