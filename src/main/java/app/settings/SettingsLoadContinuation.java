package app.settings;

import com.branelor.media.settings.ui.SettingsViewModel;

import eu.e_2;

import gu.c_2;

public final class SettingsLoadContinuation extends c_2 {
    public Object result;
    public int state;
    public final SettingsViewModel this$0;

    public SettingsLoadContinuation(SettingsViewModel settingsViewModel, e_2 continuation) {
        super(continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // Sets only the top bit of state, so state 1 becomes -2147483647, then re-enters
        // fetchCurrentLocale.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchCurrentLocale(this);
    }
}
