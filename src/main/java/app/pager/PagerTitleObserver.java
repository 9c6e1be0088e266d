/*
 * Keeps a PagerTitleStrip's layout in step with its parent ViewPager. It requests a new layout
 * pass when the pager scrolls, when the adapter changes, and when the adapter's data set changes,
 * and it ignores scroll-state changes.
 */
package app.pager;

import android.database.DataSetObserver;

import androidx.viewpager.widget.PagerTitleStrip;
import androidx.viewpager.widget.ViewPager;

public final class PagerTitleObserver extends DataSetObserver implements PageChangeListener, AdapterChangeListener {
    public final PagerTitleStrip titleStrip;

    public PagerTitleObserver(PagerTitleStrip titleStrip) {
        super();
        this.titleStrip = titleStrip;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        //intentional
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset) {
        int activePosition;

        if (positionOffset > 0.5f) {
            activePosition = position + 1;
        } else {
            activePosition = position;
        }
        // The strip's text-positioning methods are package-private in viewpager: a layout pass
        // places the titles again.
        this.titleStrip.requestLayout();
    }

    @Override
    public final void onAdapterChanged(ViewPager pager) {
        // A new adapter can change the titles, so the strip lays them out again.
        this.titleStrip.requestLayout();
    }

    @Override
    public final void onChanged() {
        PagerTitleStrip strip = this.titleStrip;
        // The strip's parent must be a ViewPager, or this cast fails.
        int currentItem = ((ViewPager) strip.getParent()).getCurrentItem();
        ((ViewPager) strip.getParent()).getAdapter();
        strip.requestLayout();
    }
}
