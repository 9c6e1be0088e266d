package classinfo;

import com.branelor.rooms.classinfo.ui.ClassInfoFragment;

/**
 * Members injector of ClassInfoFragment, implemented by the activity component.
 */
public interface ClassInfoFragmentInjector {
    void injectClassInfoFragment(ClassInfoFragment fragment);
}
