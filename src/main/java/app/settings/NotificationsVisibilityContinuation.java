/*
 * Hides the email, SMS and dashboard notification sections when a flag is false. invoke casts the
 * argument to OneShotValue and hands it to a new instance, and invokeSuspend reads the Boolean
 * inside the wrapped ValueSource. When that Boolean is true, nothing changes.
 */
package app.settings;

import com.branelor.media.settings.ui.NotificationsSettingsFragment;

import app.flags.OneShotValue;
import app.flags.ValueSource;
import app.settings.binding.NotificationsSettingsBinding;
import app.ui.util.ViewUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class NotificationsVisibilityContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object data;
    public final NotificationsSettingsFragment this$0;

    public NotificationsVisibilityContinuation(NotificationsSettingsFragment notificationsSettingsFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = notificationsSettingsFragment;
    }

    /**
     * Stores the OneShotValue on a new instance, so each emission is read from its own object.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NotificationsVisibilityContinuation notificationsVisibilityContinuation = new NotificationsVisibilityContinuation(this.this$0, continuation);
        notificationsVisibilityContinuation.data = obj;
        return notificationsVisibilityContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotificationsVisibilityContinuation notificationsVisibilityContinuation = (NotificationsVisibilityContinuation) create((OneShotValue) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notificationsVisibilityContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        // The Boolean is reached through OneShotValue.value and then ValueSource.getValue, and a
        // null at either step throws NullPointerException. Only false hides anything: visibility 8
        // is View.GONE, so the six views below stop taking layout space. This code never makes
        // them visible again, so once hidden they stay hidden for this binding.
        if (!((Boolean) ((ValueSource) ((OneShotValue) this.data).value).getValue()).booleanValue()) {
            int i = NotificationsSettingsFragment.DEFAULT_VALUE;
            ((NotificationsSettingsBinding) this.this$0.getBinding()).emailPromoLayout.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).smsAlertsLayout.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).emailDashboardPreferencesHeading.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).notificationOptionsLayout.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).dashboardNotificationsAnnouncements.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).dashboardNotificationsAnnouncementsSubscribersOffPromo.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
