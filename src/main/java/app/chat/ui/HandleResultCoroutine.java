package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;

public final class HandleResultCoroutine extends gu.j_2 implements nu.n_2 {
    public Object result;

    public HandleResultCoroutine(int i, eu.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        // Always builds with arity 2, whatever this instance's constructor got, matching invoke's
        // two arguments.
        HandleResultCoroutine coroutine = new HandleResultCoroutine(2, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        HandleResultCoroutine coroutine = (HandleResultCoroutine) c((ValueSource) obj, (eu.e_2) obj2);
        au.m_2 unit = au.m_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        fu.a_2 coroutineSingletons = fu.a_2.COROUTINE_SUSPENDED;
        fn.d1_2.J(obj);
        ValueSource result = (ValueSource) this.result;
        // These are two independent ifs; a ValueSource of neither type reaches the return with no
        // effect.
        if (result instanceof LocalizedSuccess) {
            result.getValue();
        }
        if (result instanceof ErrorWithStringRes) {
            result.getValue();
            ErrorWithStringRes error = (ErrorWithStringRes) result;
        }
        return au.m_2.a;
    }
}
