package settings;

import com.branelor.media.settings.ui.NotificationsSettingsFragment;

/**
 * Members injector of NotificationsSettingsFragment, implemented by the activity component.
 */
public interface NotificationsSettingsFragmentGeneratedInjector {
    void injectNotificationsSettingsFragment(NotificationsSettingsFragment fragment);
}
