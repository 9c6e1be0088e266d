package app.viewpager.accessibility;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import k4.h1_2;
import k4.q0_2;

public final class PagerSnapHelper extends q0_2 {
    public final ViewPager2 pager;

    public PagerSnapHelper(ViewPager2 viewPager2) {
        super(1);
        this.pager = viewPager2;
    }

    @Override
    public final View c(h1_2 layout) {
        // While suppressSnap is set no view is returned, so nothing snaps. pager.N.C must be a
        // ChatStateHolder or the cast throws.
        if (((ChatStateHolder) this.pager.N.C).suppressSnap) {
            return null;
        }
        return super.c(layout);
    }
}
