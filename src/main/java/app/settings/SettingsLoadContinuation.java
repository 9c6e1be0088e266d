package app.settings;

import com.branelor.media.settings.ui.SettingsViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettingsLoadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SettingsViewModel this$0;

    public SettingsLoadContinuation(SettingsViewModel settingsViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of state, so state 1 becomes -2147483647, then re-enters
        // fetchCurrentLocale.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.fetchCurrentLocale(this);
    }
}
