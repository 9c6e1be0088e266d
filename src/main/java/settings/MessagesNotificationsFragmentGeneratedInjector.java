package settings;

import com.branelor.media.settings.ui.MessagesNotificationsFragment;

/**
 * Members injector of MessagesNotificationsFragment, implemented by the activity component.
 */
public interface MessagesNotificationsFragmentGeneratedInjector {
    void injectMessagesNotificationsFragment(MessagesNotificationsFragment fragment);
}
