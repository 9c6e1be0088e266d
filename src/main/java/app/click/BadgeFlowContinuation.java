package app.click;

/**
 * Suspension frame for MainStateFlow.a. The sign bit in labelBits marks a resume before a is
 * re-entered.
 */
public final class BadgeFlowContinuation extends gu.c_2 {
    public Object result;
    public final MainStateFlow flow;
    public int labelBits;

    public BadgeFlowContinuation(MainStateFlow mainStateFlow, eu.e_2 continuation) {
        super(continuation);
        this.flow = mainStateFlow;
    }

    public final Object k(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.flow.a(null, this);
    }
}
