/*
 * Hides the help and language cards when a flag is false. invoke unboxes the argument, boxes it
 * again for create, which unboxes it into Z$0, and then runs invokeSuspend at once.
 */
package app.settings;

import com.branelor.media.settings.ui.SettingsFragment;

import app.settings.binding.SettingsBinding;
import app.ui.util.ViewUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SettingsVisibilityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean Z$0;
    public final SettingsFragment this$0;

    public SettingsVisibilityContinuation(SettingsFragment settingsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = settingsFragment;
    }

    /**
     * The unboxing here throws NullPointerException for a null argument, so Z$0 always holds a
     * real boolean.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsVisibilityContinuation settingsVisibilityContinuation = new SettingsVisibilityContinuation(this.this$0, continuation);
        settingsVisibilityContinuation.Z$0 = ((Boolean) obj).booleanValue();
        return settingsVisibilityContinuation;
    }

    /**
     * The first unboxing also throws on null, before create is reached. Unit is returned because
     * the body never suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        Continuation continuation = (Continuation) obj2;
        SettingsVisibilityContinuation settingsVisibilityContinuation = (SettingsVisibilityContinuation) create(Boolean.valueOf(zBooleanValue), continuation);
        Unit unit = Unit.INSTANCE;
        settingsVisibilityContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        // Only false acts: both cards are set to View.GONE (visibility 8). True leaves whatever
        // visibility they already have, so this code never shows them again.
        if (!this.Z$0) {
            int i = SettingsFragment.DEFAULT_FLAG;
            ((SettingsBinding) this.this$0.getBinding()).cardHelp.setVisibility(8);
            ((SettingsBinding) this.this$0.getBinding()).cardLanguage.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
