package app.settings;

import com.branelor.media.settings.ui.SettingsFragment;

import app.settings.binding.SettingsBinding;
import app.ui.util.ViewUtils;

import au.m_2;

import eu.e_2;

import fu.a_2;

import gu.j_2;

import app.functions.n_2;

/**
 * Reacts to each Boolean; false hides the help and language cards, true changes nothing.
 */
public final class SettingsVisibilityContinuation extends j_2 implements n_2 {
    public boolean Z$0;
    public final SettingsFragment this$0;

    public SettingsVisibilityContinuation(SettingsFragment settingsFragment, e_2 continuation) {
        super(2, continuation);
        this.this$0 = settingsFragment;
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        SettingsVisibilityContinuation settingsVisibilityContinuation = new SettingsVisibilityContinuation(this.this$0, continuation);
        // Unboxing here means a null emission throws NullPointerException.
        settingsVisibilityContinuation.Z$0 = ((Boolean) obj).booleanValue();
        return settingsVisibilityContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        e_2 continuation = (e_2) obj2;
        SettingsVisibilityContinuation settingsVisibilityContinuation = (SettingsVisibilityContinuation) c(Boolean.valueOf(zBooleanValue), continuation);
        m_2 unit = m_2.a;
        settingsVisibilityContinuation.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        // 8 is View.GONE; nothing here shows the cards again, so a later true leaves them hidden.
        if (!this.Z$0) {
            int i = SettingsFragment.DEFAULT_FLAG;
            ((SettingsBinding) this.this$0.getBinding()).cardHelp.setVisibility(8);
            ((SettingsBinding) this.this$0.getBinding()).cardLanguage.setVisibility(8);
        }
        return m_2.a;
    }
}
