package app.classwork.ui;

import com.branelor.classwork.ui.ClassworkListFragment;

/**
 * Members injector of ClassworkListFragment, implemented by the activity component.
 */
public interface ClassworkListFragment_GeneratedInjector {
    void injectClassworkListFragment(ClassworkListFragment fragment);
}
