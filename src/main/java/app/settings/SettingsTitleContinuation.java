/*
 * Sets the settings title to the name of the current language. invoke casts the argument to
 * SettingsUiState and hands it to a new instance, and invokeSuspend then writes the text through
 * the fragment's binding.
 */
package app.settings;

import com.branelor.media.settings.ui.SettingsFragment;

import items.IdName;
import app.settings.binding.SettingsBinding;
import app.ui.util.ViewUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SettingsTitleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object data;
    public final SettingsFragment this$0;

    public SettingsTitleContinuation(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsFragment;
    }

    /**
     * The state is stored on a new instance, so each emission sets the title from its own
     * snapshot.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsTitleContinuation settingsTitleContinuation = new SettingsTitleContinuation(this.this$0, continuation);
        settingsTitleContinuation.data = obj;
        return settingsTitleContinuation;
    }

    /**
     * A non-SettingsUiState argument throws ClassCastException. Unit is returned because the body
     * never suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SettingsTitleContinuation settingsTitleContinuation = (SettingsTitleContinuation) create((SettingsUiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        settingsTitleContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        IdName language = ((SettingsUiState) this.data).getCurrentLanguage();
        // A missing language gives an empty title instead of a null. Example: getCurrentLanguage
        // returning null sets titleText to "". An IdName whose name is null also ends as "".
        String ninthWeekCancelDateReason = language != null ? language.name : null;
        if (ninthWeekCancelDateReason == null) {
            ninthWeekCancelDateReason = "";
        }
        int i = SettingsFragment.DEFAULT_FLAG;
        ((SettingsBinding) this.this$0.getBinding()).titleText.setText(ninthWeekCancelDateReason);
        return Unit.INSTANCE;
    }
}
