package app.login.ui;

import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.google.android.material.button.MaterialButton;

import app.serial.TypeIdBuffer;
import au.m_2;
import eu.e_2;
import app.ui.util.d1_2;
import fu.a_2;
import gu.j_2;
import app.functions.n_2;
import qm.g1_2;

public final class TermsButtonEnabledCollector extends j_2 implements n_2 {
    public Object value;
    public final TermsOfUseFragment fragment;

    public TermsButtonEnabledCollector(TermsOfUseFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsButtonEnabledCollector) c((Boolean) obj, (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        TermsButtonEnabledCollector collector = new TermsButtonEnabledCollector(fragment, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        Boolean bool = (Boolean) this.value;
        TypeIdBuffer typeIdBuffer = this.fragment.binding;
        // If binding is null the emission is dropped, not kept for later.
        MaterialButton materialButton = typeIdBuffer != null ? (MaterialButton) typeIdBuffer.deserializers : null;
        if (materialButton != null) {
            // loading.getValue() is unboxed, so a null value there throws NullPointerException.
            boolean booleanValue = ((Boolean) this.fragment.getViewModel().loading.getValue()).booleanValue();
            // loading is read at emission time; a later change to loading alone does not re-run
            // this, so the button keeps the last computed state.
            materialButton.setEnabled(booleanValue && !g1_2.B(bool));
        }
        return m_2.a;
    }
}
