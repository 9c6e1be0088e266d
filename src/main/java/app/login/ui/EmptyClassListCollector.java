package app.login.ui;

import com.branelor.auth.login.ui.LoginViewModel;
import com.branelor.bralario.R;

import app.flags.ValueSource;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;

import java.util.List;

public final class EmptyClassListCollector extends j_2 implements n_2 {
    public Object value;
    public final LoginViewModel model;

    public EmptyClassListCollector(LoginViewModel model, e_2 continuation) {
        super(2, continuation);
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyClassListCollector) c((ValueSource) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        EmptyClassListCollector emptyClassListCollector = new EmptyClassListCollector(this.model, continuation);
        emptyClassListCollector.value = obj;
        return emptyClassListCollector;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        ValueSource valueSource = (ValueSource) this.value;
        // Only ErrorWithStringRes is acted on; every other result, success included, passes
        // through with no effect.
        if (valueSource instanceof app.flags.ErrorWithStringRes) {
            List list = (List) valueSource.getValue();
            // The text comes from the you_dont_have_access_to_any_class resource, and the throw
            // ends handling of this emission instead of returning unit.
            throw new IllegalStateException(this.model.getStringRes(R.string.you_dont_have_access_to_any_class).toString());
        }
        return m_2.a;
    }
}
