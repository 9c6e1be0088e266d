/*
 * Shows two boolean flags as on/off text on the notifications settings screen. invoke takes the
 * pair plus a continuation, copies both flags into a new instance and runs invokeSuspend at once,
 * which sets one label per flag through the fragment's binding.
 */
package app.settings;

import com.branelor.media.settings.ui.NotificationsSettingsFragment;
import com.branelor.bralario.R;

import app.settings.binding.NotificationsSettingsBinding;
import app.ui.util.ViewUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class EmailStatusContinuation extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * First flag from invoke. It drives announcementsEmailStatus, and Z$1 drives
     * messagesEmailStatus.
     */
    public boolean Z$0;
    public boolean Z$1;
    public final NotificationsSettingsFragment this$0;

    public EmailStatusContinuation(NotificationsSettingsFragment notificationsSettingsFragment, Continuation continuation) {
        super(3, continuation);
        this.this$0 = notificationsSettingsFragment;
    }

    /**
     * A new instance is built on each call, so two calls never share flags. Unboxing throws
     * NullPointerException if either argument is null, and Unit is returned because invokeSuspend
     * never suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        boolean zBooleanValue2 = ((Boolean) obj2).booleanValue();
        Continuation continuation = (Continuation) obj3;
        EmailStatusContinuation emailStatusContinuation = new EmailStatusContinuation(this.this$0, continuation);
        emailStatusContinuation.Z$0 = zBooleanValue;
        emailStatusContinuation.Z$1 = zBooleanValue2;
        Unit unit = Unit.INSTANCE;
        emailStatusContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        boolean z = this.Z$0;
        boolean z2 = this.Z$1;
        // Example: for flags (true, false), the announcements label gets the email_on string and
        // the messages label gets email_off. Both labels are rewritten on every call.
        int i = NotificationsSettingsFragment.DEFAULT_VALUE;
        ((NotificationsSettingsBinding) this.this$0.getBinding()).announcementsEmailStatus
                .setText(z ? this.this$0.getString(R.string.email_on) : this.this$0.getString(R.string.email_off));
        ((NotificationsSettingsBinding) this.this$0.getBinding()).messagesEmailStatus
                .setText(z2 ? this.this$0.getString(R.string.email_on) : this.this$0.getString(R.string.email_off));
        return Unit.INSTANCE;
    }
}
