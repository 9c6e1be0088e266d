package app.settings;

import app.flow3.MappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveCollectContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MappingCollector this$0;

    public ResolveCollectContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = mappingCollector;
    }

    /**
     * Saves the resumed result, then re-enters emit with this frame.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of state, keeping the low bits: state 0 becomes -2147483648.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
