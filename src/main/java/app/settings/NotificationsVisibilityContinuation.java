package app.settings;

import com.branelor.media.settings.ui.NotificationsSettingsFragment;

import app.flags.OneShotValue;
import app.flags.ValueSource;
import app.settings.binding.NotificationsSettingsBinding;
import app.ui.util.ViewUtils;

import au.m_2;

import eu.e_2;

import fu.a_2;

import gu.j_2;

import app.functions.n_2;

/**
 * Expects a OneShotValue wrapping a ValueSource of Boolean; false hides the six email, SMS and
 * dashboard notification sections.
 */
public final class NotificationsVisibilityContinuation extends j_2 implements n_2 {
    public Object data;
    public final NotificationsSettingsFragment this$0;

    public NotificationsVisibilityContinuation(NotificationsSettingsFragment notificationsSettingsFragment, e_2 continuation) {
        super(2, continuation);
        this.this$0 = notificationsSettingsFragment;
    }

    @Override
    public final e_2 c(Object obj, e_2 continuation) {
        NotificationsVisibilityContinuation notificationsVisibilityContinuation = new NotificationsVisibilityContinuation(this.this$0, continuation);
        notificationsVisibilityContinuation.data = obj;
        return notificationsVisibilityContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotificationsVisibilityContinuation notificationsVisibilityContinuation = (NotificationsVisibilityContinuation) c((OneShotValue) obj, (e_2) obj2);
        m_2 unit = m_2.a;
        notificationsVisibilityContinuation.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwIfFailure(obj);
        // Each cast must hold: a wrong type throws ClassCastException, and a null Boolean throws
        // NullPointerException on unboxing.
        if (!((Boolean) ((ValueSource) ((OneShotValue) this.data).value).getValue()).booleanValue()) {
            int i = NotificationsSettingsFragment.DEFAULT_VALUE;
            ((NotificationsSettingsBinding) this.this$0.getBinding()).emailPromoLayout.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).smsAlertsLayout.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).emailDashboardPreferencesHeading.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).notificationOptionsLayout.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).dashboardNotificationsAnnouncements.setVisibility(8);
            ((NotificationsSettingsBinding) this.this$0.getBinding()).dashboardNotificationsAnnouncementsSubscribersOffPromo.setVisibility(8);
        }
        return m_2.a;
    }
}
