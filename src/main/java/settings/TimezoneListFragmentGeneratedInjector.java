package settings;

import com.branelor.media.settings.ui.TimezoneListFragment;

/**
 * Members injector of TimezoneListFragment, implemented by the activity component.
 */
public interface TimezoneListFragmentGeneratedInjector {
    void injectTimezoneListFragment(TimezoneListFragment fragment);
}
