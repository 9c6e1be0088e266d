package app.viewpager.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import b3.l1_2;
import b3.t0_2;

import java.util.WeakHashMap;

import k4.h1_2;
import k4.z0_2;

/**
 * Accessibility delegate for a ViewPager2. It reports the pages as a collection, offers scroll and
 * page actions only where a neighbouring page exists, and turns those actions into page changes.
 */
public final class PagerAccessibilityDelegate extends y2.m_2 {
    public final PageAction backwardAction;
    public final PageAction forwardAction;
    public final ViewPager2 pager;
    public PageChangeCallback pageCallback;

    public PagerAccessibilityDelegate(ViewPager2 viewPager2) {
        super(viewPager2);
        // H registers forwardAction for next-page actions and backwardAction for previous-page
        // actions.
        this.forwardAction = new PageAction(this, 0);
        this.backwardAction = new PageAction(this, 1);
        this.pager = viewPager2;
    }

    /**
     * H runs before the callback is registered. A null adapter only refreshes the actions.
     */
    public final void A(z0_2 adapter) {
        H();
        if (adapter != null) {
            adapter.o(this.pageCallback);
        }
    }

    /**
     * Unregisters the callback that A registered. A null adapter is ignored.
     */
    public final void B(z0_2 adapter) {
        if (adapter != null) {
            adapter.a.unregisterObserver(this.pageCallback);
        }
    }

    public final void C(RecyclerView recyclerView) {
        WeakHashMap weakHashMap = l1_2.a;
        t0_2.s(recyclerView, 2);
        // A and B pass pageCallback, which stays null until this line has run.
        this.pageCallback = new PageChangeCallback(1, this);
        ViewPager2 viewPager2 = this.pager;
        // The pager's value is replaced only while it is still 0, so a value set elsewhere is
        // kept.
        if (t0_2.c(viewPager2) == 0) {
            t0_2.s(viewPager2, 1);
        }
    }

    /**
     * Vertical pagers (orientation 1) report the count from adapter.a() as rows, and horizontal
     * ones report it as columns. Five vertical pages give 5 rows by 1 column. With no adapter the
     * collection is 0 by 0.
     */
    public final void D(AccessibilityNodeInfo accessibilityNodeInfo) {
        ViewPager2 viewPager2 = this.pager;
        int rowCount;
        int columnCount;
        if (viewPager2.getAdapter() != null) {
            if (viewPager2.getOrientation() == 1) {
                rowCount = viewPager2.getAdapter().a();
                columnCount = 1;
            } else {
                columnCount = viewPager2.getAdapter().a();
                rowCount = 1;
            }
        } else {
            rowCount = 0;
            columnCount = 0;
        }
        accessibilityNodeInfo.setCollectionInfo((AccessibilityNodeInfo.CollectionInfo) c3.o_2.a(rowCount, columnCount, 0).a);
        z0_2 adapter = viewPager2.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.a();
            // Scroll actions need at least one item and viewPager2.R set. The same flag gates F
            // and touch in PagerRecyclerView.
            if (itemCount != 0 && viewPager2.R) {
                // 8192 is scroll backward and 4096 is scroll forward. With itemCount 3 and D 2,
                // only backward is offered.
                if (viewPager2.D > 0) {
                    accessibilityNodeInfo.addAction(8192);
                }
                if (viewPager2.D < itemCount - 1) {
                    accessibilityNodeInfo.addAction(4096);
                }
                accessibilityNodeInfo.setScrollable(true);
            }
        }
    }

    /**
     * The value of h1_2.F(view) becomes the row index on a vertical pager and the column index on
     * a horizontal one. The other index is 0, and each item spans 1 by 1.
     */
    public final void E(View view, c3.q_2 itemInfo) {
        int i;
        int i2;
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2.getOrientation() == 1) {
            viewPager2.G.getClass();
            i = h1_2.F(view);
        } else {
            i = 0;
        }
        if (viewPager2.getOrientation() == 0) {
            viewPager2.G.getClass();
            i2 = h1_2.F(view);
        } else {
            i2 = 0;
        }
        itemInfo.n(c3.p_2.a(i, 1, i2, 1, false, false));
    }

    /**
     * Handles only scroll backward (8192) and scroll forward (4096). Any other action id throws
     * IllegalStateException. While R is unset the action is accepted but does nothing.
     */
    public final void F(int i, Bundle bundle) {
        if (i == 8192 || i == 4096) {
            ViewPager2 viewPager2 = this.pager;
            int currentItem = i == 8192 ? viewPager2.getCurrentItem() - 1 : viewPager2.getCurrentItem() + 1;
            if (viewPager2.R) {
                viewPager2.c(currentItem, true);
                return;
            }
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * Events name the pager as source and carry the class name of the older ViewPager widget.
     */
    public final void G(AccessibilityEvent accessibilityEvent) {
        accessibilityEvent.setSource(this.pager);
        accessibilityEvent.setClassName("androidx.viewpager.widget.ViewPager");
    }

    // Re-registers the page scroll actions offered to accessibility services.
    public final void H() {
        // Page left stays the previous action unless the layout is right-to-left.
        int previousAction = android.R.id.accessibilityActionPageLeft;
        ViewPager2 viewPager2 = this.pager;
        l1_2.l(android.R.id.accessibilityActionPageLeft, viewPager2);
        l1_2.i(0, viewPager2);
        l1_2.l(android.R.id.accessibilityActionPageRight, viewPager2);
        l1_2.i(0, viewPager2);
        l1_2.l(android.R.id.accessibilityActionPageUp, viewPager2);
        l1_2.i(0, viewPager2);
        l1_2.l(android.R.id.accessibilityActionPageDown, viewPager2);
        l1_2.i(0, viewPager2);
        if (viewPager2.getAdapter() != null) {
            int itemCount = viewPager2.getAdapter().a();
            if (itemCount != 0) {
                if (viewPager2.R) {
                    PageAction pageAction = this.backwardAction;
                    PageAction pageAction2 = this.forwardAction;
                    // Horizontal pagers swap left and right when viewPager2.G.A() returns 1.
                    // Vertical pagers use down for next and up for previous.
                    if (viewPager2.getOrientation() == 0) {
                        boolean rightToLeft = viewPager2.G.A() == 1;
                        int nextAction;
                        if (rightToLeft) {
                            nextAction = android.R.id.accessibilityActionPageLeft;
                        } else {
                            nextAction = android.R.id.accessibilityActionPageRight;
                        }
                        if (rightToLeft) {
                            previousAction = android.R.id.accessibilityActionPageRight;
                        }
                        // These are the same edge rules as D: next only before the last page,
                        // previous only after the first.
                        if (viewPager2.D < itemCount - 1) {
                            l1_2.m(viewPager2, new c3.h_2(nextAction, (String) null), null, pageAction2);
                        }
                        if (viewPager2.D > 0) {
                            l1_2.m(viewPager2, new c3.h_2(previousAction, (String) null), null, pageAction);
                            return;
                        }
                        return;
                    }
                    if (viewPager2.D < itemCount - 1) {
                        l1_2.m(viewPager2, new c3.h_2(android.R.id.accessibilityActionPageDown, (String) null), null, pageAction2);
                    }
                    if (viewPager2.D > 0) {
                        l1_2.m(viewPager2, new c3.h_2(android.R.id.accessibilityActionPageUp, (String) null), null, pageAction);
                    }
                }
            }
        }
    }
}
