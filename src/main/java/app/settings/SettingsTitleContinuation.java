package app.settings;

import com.branelor.media.settings.ui.SettingsFragment;

import app.models.IdName;
import app.settings.binding.SettingsBinding;
import app.ui.util.ViewUtils;

import au.m_2;

import eu.e_2;

import fu.a_2;

import gu.j_2;

import app.functions.n_2;

/**
 * Puts the current language name from each SettingsUiState into the title text.
 */
public final class SettingsTitleContinuation extends j_2 implements n_2 {
    public Object data;
    public final SettingsFragment this$0;

    public SettingsTitleContinuation(SettingsFragment settingsFragment, e_2 continuation) {
        super(2, continuation);
        this.this$0 = settingsFragment;
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        SettingsTitleContinuation settingsTitleContinuation = new SettingsTitleContinuation(this.this$0, continuation);
        settingsTitleContinuation.data = obj;
        return settingsTitleContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettingsTitleContinuation settingsTitleContinuation = (SettingsTitleContinuation) c((SettingsUiState) obj, (e_2) obj2);
        m_2 unit = m_2.a;
        settingsTitleContinuation.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        IdName language = ((SettingsUiState) this.data).currentLanguage;
        // A missing language or a null name becomes an empty string. So the title is cleared
        // instead of keeping its old text.
        String ninthWeekCancelDateReason = language != null ? language.name : null;
        if (ninthWeekCancelDateReason == null) {
            ninthWeekCancelDateReason = "";
        }
        int i = SettingsFragment.DEFAULT_FLAG;
        ((SettingsBinding) this.this$0.getBinding()).titleText.setText(ninthWeekCancelDateReason);
        return m_2.a;
    }
}
