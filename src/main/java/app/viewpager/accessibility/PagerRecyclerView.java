package app.viewpager.accessibility;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {

    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 viewPager2, Context context) {
        super(context);
        this.pager = viewPager2;
    }

    /**
     * The name returned is the RecyclerView one. The T.getClass() call throws NullPointerException
     * if T is null.
     */
    public final CharSequence getAccessibilityClassName() {
        ViewPager2 viewPager2 = this.pager;
        return super.getAccessibilityClassName();
    }

    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        ViewPager2 viewPager2 = this.pager;
        // From and to index are both the current item, so the event covers exactly one page before viewPager2.T.G
        // adjusts it.
        accessibilityEvent.setFromIndex(viewPager2.getCurrentItem());
        accessibilityEvent.setToIndex(viewPager2.getCurrentItem());
        new PagerAccessibilityDelegate(viewPager2).G(accessibilityEvent);
    }

    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // isUserInputEnabled() is checked first, so while it is false the event never reaches RecyclerView and false
        // is returned.
        return this.pager.isUserInputEnabled() && super.onInterceptTouchEvent(motionEvent);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return this.pager.isUserInputEnabled() && super.onTouchEvent(motionEvent);
    }
}
