package settings;

import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment;

/**
 * Members injector of AnnouncementsNotificationsFragment, implemented by the activity component.
 */
public interface AnnouncementsNotificationsFragmentGeneratedInjector {
    void injectAnnouncementsNotificationsFragment(AnnouncementsNotificationsFragment fragment);
}
