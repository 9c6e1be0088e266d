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

public final class TermsButtonStateCollector extends j_2 implements n_2 {
    public boolean enabled;
    public final TermsOfUseFragment fragment;

    public TermsButtonStateCollector(TermsOfUseFragment fragment, e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TermsButtonStateCollector) c(((Boolean) obj).booleanValue(), (e_2) obj2)).k(m_2.a);
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        TermsButtonStateCollector collector = new TermsButtonStateCollector(fragment, continuation);
        // Unboxing here means a null emission throws NullPointerException before any UI work.
        collector.enabled = ((Boolean) obj).booleanValue();
        return collector;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        d1_2.J(obj);
        boolean isEnabled = this.enabled;
        TypeIdBuffer typeIdBuffer = this.fragment.binding;
        MaterialButton materialButton = typeIdBuffer != null ? (MaterialButton) typeIdBuffer.deserializers : null;
        // With no binding the emission is discarded, not queued.
        if (materialButton != null) {
            // The button needs both the emitted flag and g1_2.B of accepted; accepted is read at
            // emission time, so a change to it alone does not re-run this.
            materialButton.setEnabled(isEnabled && g1_2.B((Boolean) this.fragment.getViewModel().accepted.getValue()));
        }
        return m_2.a;
    }
}
