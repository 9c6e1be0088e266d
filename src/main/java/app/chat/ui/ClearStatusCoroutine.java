package app.chat.ui;

import app.flags.ErrorWithStringRes;
import app.flags.LocalizedSuccess;
import app.flags.ValueSource;

public final class ClearStatusCoroutine extends gu.j_2 implements nu.n_2 {
    public Object result;

    public ClearStatusCoroutine(int i, eu.e_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final eu.e_2 c(Object obj, eu.e_2 continuation) {
        // Arity is fixed at 2 here, regardless of the value this instance got.
        ClearStatusCoroutine coroutine = new ClearStatusCoroutine(2, continuation);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a ValueSource; any other type fails this cast before k runs.
        ClearStatusCoroutine coroutine = (ClearStatusCoroutine) c((ValueSource) obj, (eu.e_2) obj2);
        au.m_2 unit = au.m_2.a;
        coroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        fu.a_2 coroutineSingletons = fu.a_2.COROUTINE_SUSPENDED;
        fn.d1_2.J(obj);
        ValueSource result = (ValueSource) this.result;
        // These are separate if statements, not else-if; other ValueSource subtypes reach the
        // return untouched.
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
