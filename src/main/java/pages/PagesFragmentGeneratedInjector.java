package pages;

import com.branelor.media.pages.ui.PagesFragment;

/**
 * Members injector of PagesFragment, implemented by the activity component.
 */
public interface PagesFragmentGeneratedInjector {
    void injectPagesFragment(PagesFragment fragment);
}
