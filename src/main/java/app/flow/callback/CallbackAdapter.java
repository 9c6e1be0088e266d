package app.flow.callback;

import app.flags3.EmptyResult;
import dv.q_2;
import dv.r_2;
import gp.c_2;
import gp.d_2;
import gp.g_2;

public final class CallbackAdapter implements d_2, c_2 {
    public final int variant;

    public final r_2 prefCollectorScope;

    public CallbackAdapter(r_2 prefCollectorScope, int i) {
        this.variant = i;
        this.prefCollectorScope = prefCollectorScope;
    }

    /**
     * Both variants behave the same. Success calls c(null) on the scope. Failure calls m with a
     * new EmptyResult, and the exception is not passed on.
     */
    @Override
    public void a(g_2 task) {
        q_2 longState;
        switch (this.variant) {
            case 0:
                // The cast throws ClassCastException unless the scope is a q_2, and getClass
                // throws if the scope is null.
                longState = (q_2) this.prefCollectorScope;
                longState.getClass();
                longState.c(null);
                break;
            default:
                longState = (q_2) this.prefCollectorScope;
                longState.getClass();
                longState.c(null);
                break;
        }
    }

    @Override
    public void f(Exception exc) {
        EmptyResult emptyResult;
        switch (this.variant) {
            case 0:
                emptyResult = new EmptyResult();
                ((q_2) this.prefCollectorScope).m(emptyResult);
                break;
            default:
                emptyResult = new EmptyResult();
                ((q_2) this.prefCollectorScope).m(emptyResult);
                break;
        }
    }
}
