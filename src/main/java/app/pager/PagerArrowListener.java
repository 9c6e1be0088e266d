/*
 * Moves the parent ViewPager of a PagerTabStrip one page back or forward when an arrow view is
 * clicked, the way being fixed at construction.
 */
package app.pager;

import android.view.View;

import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerArrowListener implements View.OnClickListener {

    public final int direction;
    public final PagerTabStrip tabStrip;

    public PagerArrowListener(PagerTabStrip tabStrip, int position) {
        this.direction = position;
        this.tabStrip = tabStrip;
    }

    @Override
    public final void onClick(View arrowView) {
        PagerTitleStrip strip = this.tabStrip;
        // Direction 0 moves to the previous page, any other value to the next one.
        switch(this.direction){
            case 0:
                // The strip must sit directly inside a ViewPager, or this cast fails.
                ViewPager pager = (ViewPager) strip.getParent();
                // On item 0 this asks for -1, which ViewPager clamps to 0, so the page stays put.
                int previousIndex = pager.getCurrentItem() - 1;
                ((ViewPager) strip.getParent()).setCurrentItem(previousIndex);
                break;
            default:
                ViewPager nextPager = (ViewPager) strip.getParent();
                int nextIndex = nextPager.getCurrentItem() + 1;
                ((ViewPager) strip.getParent()).setCurrentItem(nextIndex);
        }
    }
}
