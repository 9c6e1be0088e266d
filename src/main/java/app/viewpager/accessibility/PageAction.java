package app.viewpager.accessibility;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.viewpager2.widget.ViewPager2;

/**
 * The next-page (kind 0) or previous-page (kind 1) accessibility action of a ViewPager2; it moves
 * only while user input is enabled.
 */
public final class PageAction implements AccessibilityViewCommand {
    public final PagerAccessibilityDelegate delegate;
    public final int kind;

    public PageAction(PagerAccessibilityDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        ViewPager2 pager = (ViewPager2) view;
        int item = this.kind == 0 ? pager.getCurrentItem() + 1 : pager.getCurrentItem() - 1;
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(item, true);
        }
        return true;
    }
}
