package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import app.flags.OneShotValue;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;
import qm.g1_2;

public final class TermsAcceptedCollector extends j_2 implements n_2 {
    public Object value;
    public final TermsOfUseFragment fragment;

    public TermsAcceptedCollector(TermsOfUseFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsAcceptedCollector) c((OneShotValue) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        // Each emission gets its own collector, so invoke never changes this instance's value.
        TermsAcceptedCollector collector = new TermsAcceptedCollector(fragment, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        OneShotValue event = (OneShotValue) this.value;
        // A null emission skips take() and passes null to g1_2.B, so nothing is dereferenced; a
        // non-null one is read through take() and cast to Boolean.
        if (g1_2.B(event != null ? (Boolean) event.take() : null)) {
            g1_2.m(this.fragment).o();
        }
        return m_2.a;
    }
}
