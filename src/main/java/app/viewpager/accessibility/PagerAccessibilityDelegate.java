package app.viewpager.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.WeakHashMap;

/**
 * Accessibility delegate for a ViewPager2. It reports the pages as a collection, offers scroll and
 * page actions only where a neighbouring page exists, and turns those actions into page changes.
 */
// ViewPager2's own accessibility provider base is private: this delegate stands alone.
public final class PagerAccessibilityDelegate {
    public final PageAction backwardAction;
    public final PageAction forwardAction;
    public final ViewPager2 pager;
    public PageChangeCallback pageCallback;

    public PagerAccessibilityDelegate(ViewPager2 viewPager2) {
        // H registers forwardAction for next-page actions and backwardAction for previous-page
        // actions.
        this.forwardAction = new PageAction(this, 0);
        this.backwardAction = new PageAction(this, 1);
        this.pager = viewPager2;
    }

    /**
     * H runs before the callback is registered. A null adapter only refreshes the actions.
     */
    public final void A(RecyclerView.Adapter adapter) {
        H();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.pageCallback);
        }
    }

    /**
     * Unregisters the callback that A registered. A null adapter is ignored.
     */
    public final void B(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(this.pageCallback);
        }
    }

    public final void C(RecyclerView recyclerView) {
        ViewCompat.setImportantForAccessibility(recyclerView, 2);
        // A and B pass pageCallback, which stays null until this line has run.
        this.pageCallback = new PageChangeCallback(1, this);
        ViewPager2 viewPager2 = this.pager;
        // The pager's value is replaced only while it is still 0, so a value set elsewhere is
        // kept.
        if (ViewCompat.getImportantForAccessibility(viewPager2) == 0) {
            ViewCompat.setImportantForAccessibility(viewPager2, 1);
        }
    }

    /**
     * Vertical pagers (orientation 1) report the count from adapter.getItemCount() as rows, and horizontal
     * ones report it as columns. Five vertical pages give 5 rows by 1 column. With no adapter the
     * collection is 0 by 0.
     */
    public final void D(AccessibilityNodeInfo accessibilityNodeInfo) {
        ViewPager2 viewPager2 = this.pager;
        int rowCount;
        int columnCount;
        if (viewPager2.getAdapter() != null) {
            if (viewPager2.getOrientation() == 1) {
                rowCount = viewPager2.getAdapter().getItemCount();
                columnCount = 1;
            } else {
                columnCount = viewPager2.getAdapter().getItemCount();
                rowCount = 1;
            }
        } else {
            rowCount = 0;
            columnCount = 0;
        }
        AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo).setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(rowCount, columnCount, false, 0));
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            // Scroll actions need at least one item and user input enabled. The same flag gates F
            // and touch in PagerRecyclerView.
            if (itemCount != 0 && viewPager2.isUserInputEnabled()) {
                // 8192 is scroll backward and 4096 is scroll forward. With itemCount 3 and current item 2,
                // only backward is offered.
                if (viewPager2.getCurrentItem() > 0) {
                    accessibilityNodeInfo.addAction(8192);
                }
                if (viewPager2.getCurrentItem() < itemCount - 1) {
                    accessibilityNodeInfo.addAction(4096);
                }
                accessibilityNodeInfo.setScrollable(true);
            }
        }
    }

    /**
     * The layout position of view becomes the row index on a vertical pager and the column index on
     * a horizontal one. The other index is 0, and each item spans 1 by 1.
     */
    public final void E(View view, AccessibilityNodeInfoCompat itemInfo) {
        int i;
        int i2;
        ViewPager2 viewPager2 = this.pager;
        if (viewPager2.getOrientation() == 1) {
            i = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        } else {
            i = 0;
        }
        if (viewPager2.getOrientation() == 0) {
            i2 = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        } else {
            i2 = 0;
        }
        itemInfo.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(i, 1, i2, 1, false, false));
    }

    /**
     * Handles only scroll backward (8192) and scroll forward (4096). Any other action id throws
     * IllegalStateException. While user input is disabled the action is accepted but does nothing.
     */
    public final void F(int i, Bundle bundle) {
        if (i == 8192 || i == 4096) {
            ViewPager2 viewPager2 = this.pager;
            int currentItem = i == 8192 ? viewPager2.getCurrentItem() - 1 : viewPager2.getCurrentItem() + 1;
            if (viewPager2.isUserInputEnabled()) {
                viewPager2.setCurrentItem(currentItem, true);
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
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageLeft);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageRight);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageUp);
        ViewCompat.removeAccessibilityAction(viewPager2, android.R.id.accessibilityActionPageDown);
        if (viewPager2.getAdapter() != null) {
            int itemCount = viewPager2.getAdapter().getItemCount();
            if (itemCount != 0) {
                if (viewPager2.isUserInputEnabled()) {
                    PageAction pageAction = this.backwardAction;
                    PageAction pageAction2 = this.forwardAction;
                    // Horizontal pagers swap left and right when the layout direction is 1 (RTL).
                    // Vertical pagers use down for next and up for previous.
                    if (viewPager2.getOrientation() == 0) {
                        boolean rightToLeft = viewPager2.getLayoutDirection() == 1;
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
                        if (viewPager2.getCurrentItem() < itemCount - 1) {
                            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(nextAction, (String) null), null, pageAction2);
                        }
                        if (viewPager2.getCurrentItem() > 0) {
                            ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(previousAction, (String) null), null, pageAction);
                            return;
                        }
                        return;
                    }
                    if (viewPager2.getCurrentItem() < itemCount - 1) {
                        ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageDown, (String) null), null, pageAction2);
                    }
                    if (viewPager2.getCurrentItem() > 0) {
                        ViewCompat.replaceAccessibilityAction(viewPager2, new AccessibilityNodeInfoCompat.AccessibilityActionCompat(android.R.id.accessibilityActionPageUp, (String) null), null, pageAction);
                    }
                }
            }
        }
    }
}
