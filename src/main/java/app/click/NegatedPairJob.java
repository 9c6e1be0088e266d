package app.click;

import app.ui.util.d1_2;

/**
 * Result is false only when both inputs are true: (true, true) gives false and (true, false) gives
 * true.
 */
public final class NegatedPairJob extends gu.j_2 implements nu.o_2 {
    public boolean first;
    public boolean second;

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        boolean booleanValue2 = ((Boolean) obj2).booleanValue();
        eu.e_2 continuation = (eu.e_2) obj3;
        NegatedPairJob job = new NegatedPairJob(3, continuation);
        job.first = booleanValue;
        job.second = booleanValue2;
        // k never suspends, so its Boolean is returned directly.
        return job.k(au.m_2.a);
    }

    public final Object k(Object obj) {
        Object obj2 = fu.a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        boolean z = this.first;
        boolean z2 = this.second;
        return Boolean.valueOf(!z || !z2);
    }

    public NegatedPairJob(int i, eu.e_2 continuation) {
        super(i, continuation);
    }
}
