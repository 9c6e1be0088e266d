/*
 * Suspended state for Participant.collectEntries, with L$0 and the LinkedHashMap in L$2 as slots
 * for its values and L$1 receiving the resumed result. Resuming sets label's sign bit and calls
 * collectEntries(this).
 */
package app.flow.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;

public final class MapStateContinuation extends ContinuationImpl {
    public Object L$1;
    public LinkedHashMap L$2;
    public final Participant this$0;
    public Participant L$0;
    public int label;

    public MapStateContinuation(Participant participant, Continuation continuation) {
        super( continuation);
        this.this$0 = participant;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$1 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectEntries(this);
    }
}
