package app.viewpager.accessibility;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import androidx.recyclerview.widget.RecyclerView;

public final class PagerSnapHelper extends androidx.recyclerview.widget.PagerSnapHelper {
    public final ViewPager2 pager;

    public PagerSnapHelper(ViewPager2 viewPager2) {
        super();
        this.pager = viewPager2;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layout) {
        // While a fake drag is in progress no view is returned, so nothing snaps.
        // isFakeDragging() reads the pager's scroll event adapter.
        if (this.pager.isFakeDragging()) {
            return null;
        }
        return super.findSnapView(layout);
    }
}
