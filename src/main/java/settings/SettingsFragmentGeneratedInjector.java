package settings;

import com.branelor.media.settings.ui.SettingsFragment;

/**
 * Members injector of SettingsFragment, implemented by the activity component.
 */
public interface SettingsFragmentGeneratedInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
