/*
 * Data-binding base for the notification settings layout. It holds the layout's cards, toolbar and
 * status texts, and the bound view model. It extends the e-mail section binding and hands that
 * parent two of its status texts, so one view can be reached under two names. A subclass supplies
 * setViewModel, and setVariable, setModel and invalidateAll all go through it. The getters give
 * the names the settings screen uses for these views.
 */
package app.settings.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.BR;
import com.branelor.media.settings.ui.NotificationsViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of notifications_settings_fragment: the cards and texts of the notification settings
 * screen and its view model. Two observer slots: the status LiveData and the search query flow.
 */
// It is also the screen's NotificationsSettingsBinding (the e-mail section views), which the settings
// helpers cast the fragment's binding to; this layout has no e-mail section, so those views are null.
public abstract class NotificationsBinding extends NotificationsSettingsBinding {
    public final MaterialCardView announcementsCard;
    public final MaterialCardView messagesCard;
    public final MaterialCardView missingNotificationsCard;
    public final MaterialCardView notificationMasterCard;
    public final MaterialCardView timezoneCard;
    public final MaterialToolbar toolbar;
    public final MaterialTextView announcementsStatusText;
    public final MaterialTextView messagesStatusText;
    public final MaterialTextView notificationScheduledText;
    public final MaterialTextView pushGroupsCountText;
    public final MaterialTextView roomsNotificationText;
    public final MaterialTextView subscriptionsText;
    public final MaterialTextView timezoneTitleText;

    /**
     * Read by getModel and re-applied by invalidateAll. It stays null until something assigns it.
     */
    public NotificationsViewModel viewModel;

    public NotificationsBinding(View view,
                                MaterialCardView announcementsCard,
                                MaterialCardView messagesCard,
                                MaterialCardView missingNotificationsCard,
                                MaterialCardView notificationMasterCard,
                                MaterialCardView timezoneCard,
                                MaterialToolbar toolbar,
                                MaterialTextView announcementsStatusText,
                                MaterialTextView messagesStatusText,
                                MaterialTextView notificationScheduledText,
                                MaterialTextView pushGroupsCountText,
                                MaterialTextView roomsNotificationText,
                                MaterialTextView subscriptionsText,
                                MaterialTextView timezoneTitleText) {
        // Passes 2 as the number of observer slots that ViewDataBinding tracks. It also passes the
        // announcements and messages status texts as the parent's announcementsEmailStatus and
        // messagesEmailStatus, so each of those names refers to the same view as its status-text
        // field here.
        super(view, 2, announcementsStatusText, messagesStatusText);
        this.announcementsCard = announcementsCard;
        this.messagesCard = messagesCard;
        this.missingNotificationsCard = missingNotificationsCard;
        this.notificationMasterCard = notificationMasterCard;
        this.timezoneCard = timezoneCard;
        this.toolbar = toolbar;
        this.announcementsStatusText = announcementsStatusText;
        this.messagesStatusText = messagesStatusText;
        this.notificationScheduledText = notificationScheduledText;
        this.pushGroupsCountText = pushGroupsCountText;
        this.roomsNotificationText = roomsNotificationText;
        this.subscriptionsText = subscriptionsText;
        this.timezoneTitleText = timezoneTitleText;
    }

    /**
     * Supplied by the subclass for this layout. setVariable, setModel and invalidateAll all call
     * it, so binding code placed here covers every path.
     */
    public abstract void setViewModel(NotificationsViewModel notificationsViewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Any other id returns false, which tells the
        // caller that nothing was set. A value that is not a NotificationsViewModel throws
        // ClassCastException at the cast.
        if (variableId == BR.viewModel) {
            setViewModel((NotificationsViewModel) variable);
            return true;
        }
        return false;
    }

    // The names the notification settings screen uses for these views.
    public NotificationsViewModel getModel() {
        return viewModel;
    }

    public void setModel(NotificationsViewModel model) {
        // Same as setViewModel under the screen's name.
        setViewModel(model);
    }

    public MaterialCardView getMessagesNotifications() {
        return messagesCard;
    }

    public MaterialCardView getAnnouncementsNotifications() {
        return announcementsCard;
    }

    public MaterialCardView getCvMissingNotifications() {
        return missingNotificationsCard;
    }

    /** The push notifications status on the groups card: not enabled, or the group count. */
    public MaterialTextView getStatusText() {
        // Same view as getGroupCountText: both names point at the push groups count text.
        return pushGroupsCountText;
    }

    public MaterialTextView getGroupCountText() {
        return pushGroupsCountText;
    }

    @Override
    public void invalidateAll() {
        // Binds the current model again, which re-runs the subclass's setViewModel. When no model
        // has been set, setViewModel receives null.
        setViewModel(viewModel);
    }
}
