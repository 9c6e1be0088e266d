/*
 * Abstract data-binding base for the e-mail part of the notification settings. It holds the two
 * e-mail status texts and the promo, SMS, heading and option layouts. The public constructor fills
 * every view and tracks no observers. The protected constructor serves screen bindings whose
 * layout has only the status texts: it sets the other views to null and lets the subclass choose
 * its observer slot count.
 */
package app.settings.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The e-mail section of the notification settings: the e-mail status texts of messages and
 * announcements and the layouts hidden when e-mail preferences are unavailable.
 */
public abstract class NotificationsSettingsBinding extends ViewDataBinding {
    /**
     * Both constructors fill these two fields. In NotificationsBinding they are the same views as
     * its announcements and messages status texts.
     */
    public final TextView announcementsEmailStatus;
    public final TextView messagesEmailStatus;
    public final View emailPromoLayout;
    public final View smsAlertsLayout;
    public final View emailDashboardPreferencesHeading;
    public final View notificationOptionsLayout;
    public final View dashboardNotificationsAnnouncements;
    public final View dashboardNotificationsAnnouncementsSubscribersOffPromo;

    public NotificationsSettingsBinding(View view,
                                        TextView announcementsEmailStatus,
                                        TextView messagesEmailStatus,
                                        View emailPromoLayout,
                                        View smsAlertsLayout,
                                        View emailDashboardPreferencesHeading,
                                        View notificationOptionsLayout,
                                        View dashboardNotificationsAnnouncements,
                                        View dashboardNotificationsAnnouncementsSubscribersOffPromo) {
        // No DataBindingComponent is passed, and 0 means this binding tracks no observable fields
        // of its own.
        super(null, view, 0);
        this.announcementsEmailStatus = announcementsEmailStatus;
        this.messagesEmailStatus = messagesEmailStatus;
        this.emailPromoLayout = emailPromoLayout;
        this.smsAlertsLayout = smsAlertsLayout;
        this.emailDashboardPreferencesHeading = emailDashboardPreferencesHeading;
        this.notificationOptionsLayout = notificationOptionsLayout;
        this.dashboardNotificationsAnnouncements = dashboardNotificationsAnnouncements;
        this.dashboardNotificationsAnnouncementsSubscribersOffPromo = dashboardNotificationsAnnouncementsSubscribersOffPromo;
    }

    /**
     * For a screen binding whose layout has only the e-mail status texts of the section (the
     * notification settings): the section's other views stay null.
     */
    protected NotificationsSettingsBinding(View view, int localFieldCount, TextView announcementsEmailStatus, TextView messagesEmailStatus) {
        // The subclass's slot count is passed through unchanged; NotificationsBinding, for
        // example, passes 2.
        super(null, view, localFieldCount);
        this.announcementsEmailStatus = announcementsEmailStatus;
        this.messagesEmailStatus = messagesEmailStatus;
        // These six views are null for such subclasses, so code that reads them through one must
        // handle null.
        this.emailPromoLayout = null;
        this.smsAlertsLayout = null;
        this.emailDashboardPreferencesHeading = null;
        this.notificationOptionsLayout = null;
        this.dashboardNotificationsAnnouncements = null;
        this.dashboardNotificationsAnnouncementsSubscribersOffPromo = null;
    }
}
