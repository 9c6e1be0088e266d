/*
 * Supplies accessibility behaviour for several widgets from one class. The type field picks the
 * branch in each callback and fixes what target is cast to: a ViewPager for 0, SheetDialog for 1,
 * BottomSheetDragHandleView for 2, MaterialButtonToggleGroup for 3, CheckableImageButton for 4,
 * NavigationMenuItemView for 5 and SheetBehavior for 6. Each branch builds on the
 * AccessibilityDelegateCompat default, and a type with no case in a callback gets only that
 * default. Type and target must agree, since a mismatched target fails its cast in the branch that
 * uses it.
 */
package app.pager;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;

import op.SheetDialog;

import sheet.SheetBehavior;


public final class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    // Selects which kind of target object this delegate serves.
    public final int type;
    /**
     * Held as Object so one field can serve every type; each case casts it.
     */
    public final Object target;

    public ViewAccessibilityDelegate(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        switch(this.type){
            case 0:
                super.onPopulateAccessibilityEvent(host, event);
                // Events report the ViewPager class name and not scrollable, matching the node
                // info set for type 0.
                event.setClassName(ViewPager.class.getName());
                event.setScrollable(false);
                return;
            case 4:
                super.onPopulateAccessibilityEvent(host, event);
                // Events carry the button's current checked state.
                event.setChecked(((CheckableImageButton) this.target).isChecked());
                return;
            default:
                super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The platform node is the same node that info wraps, so setDismissable and setCheckable
        // on it show up through info too.
        AccessibilityNodeInfo infoCompat = info.unwrap();
        int i;
        switch(this.type){
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setClassName(ViewPager.class.getName());
                // The node is marked not scrollable, yet scroll actions are still added per
                // direction below.
                info.setScrollable(false);
                if(((ViewPager) target).canScrollHorizontally(1)){
                    // 4096 is ACTION_SCROLL_FORWARD, offered only when the pager can scroll toward
                    // the next page; 8192 below is ACTION_SCROLL_BACKWARD for the other way.
                    info.addAction(4096);
                }
                if(((ViewPager) target).canScrollHorizontally(-1)){
                    info.addAction(8192);
                }
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(host, info);
                SheetDialog dialog = (SheetDialog) target;
                // The dismiss action (1048576 is ACTION_DISMISS) and the dismissable flag follow
                // the dialog's cancelable field, matching the check in performAccessibilityAction.
                if (dialog.cancelable) {
                    info.addAction(1048576);
                    infoCompat.setDismissable(true);
                } else {
                    infoCompat.setDismissable(false);
                }
                return;
            case 3:
                super.onInitializeAccessibilityNodeInfo(host, info);
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                // Position among the counted buttons, or -1 when the host is not found.
                if (host instanceof MaterialButton) {
                    i = 0;
                    // Children are scanned in order until the host is met.
                    for(int j = 0; j < group.getChildCount(); ++j) {
                        if (group.getChildAt(j) == host) {
                            // Sets row 0 with span 1, column i with span 1, not a heading, and
                            // selected when the button is checked.
                            info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(0, 1, i, 1, false, ((MaterialButton)host).isChecked()));
                            return;
                        }

                        // Only visible buttons advance the index (the group's own visibility check
                        // is private), so uncounted children
                        // leave no gaps. For example, a host after one counted and one uncounted
                        // button gets index 1.
                        if (group.getChildAt(j) instanceof MaterialButton && group.getChildAt(j).getVisibility() != View.GONE) {
                            ++i;
                        }
                    }
                }
                i = -1;
                info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(0, 1, i, 1, false, ((MaterialButton)host).isChecked()));
                return;
            case 4:
                super.onInitializeAccessibilityNodeInfo(host, info);
                CheckableImageButton button = (CheckableImageButton) target;
                // Checkability comes from the button's isCheckable(), and the checked state from
                // isChecked.
                infoCompat.setCheckable(button.isCheckable());
                infoCompat.setChecked(button.isChecked());
                return;
            case 5:
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Only checkability is set from the menu item data; no checked state is written
                // here.
                infoCompat.setCheckable(((NavigationMenuItemView) target).getItemData().isCheckable());
                return;
            case 6:
                super.onInitializeAccessibilityNodeInfo(host, info);
                // Unlike type 1, type 6 offers dismiss and marks the node dismissable with no
                // condition.
                info.addAction(1048576);
                infoCompat.setDismissable(true);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        switch (this.type) {
            case 2:
                super.sendAccessibilityEventUnchecked(host, event);
                // Event type 1 is a view click. The handle expands or collapses its sheet on it by
                // itself; its own method for that is private to material, so nothing more is done.
                if (event.getEventType() == 1) {
                    BottomSheetDragHandleView handle = (BottomSheetDragHandleView) this.target;
                }
                return;
            default:
                super.sendAccessibilityEventUnchecked(host, event);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch(this.type){
            case 0:
                // The default handler gets the first try; scroll actions are handled here only
                // when it declines.
                if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }

                // Any action other than scroll forward or backward, or a scroll the pager cannot
                // make, returns false.
                if (action != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                    if (action == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                        // Backward counts as handled only when the pager can scroll toward the
                        // previous page.
                        if (((ViewPager) target).canScrollHorizontally(-1)) {
                            ((ViewPager) target).setCurrentItem(-1);
                            return true;
                        }
                    }
                } else {
                    if (((ViewPager) target).canScrollHorizontally(1)) {
                        ((ViewPager) target).setCurrentItem(1);
                        return true;
                    }
                }
                return false;
            case 1:
                // Dismiss is taken only for a cancelable dialog; otherwise the action falls
                // through to the default handler.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS && ((SheetDialog) target).cancelable) {
                    ((SheetDialog) target).cancel();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            case 6:
                // Dismiss is consumed here and reported handled; other actions go to the default
                // handler.
                if (action == AccessibilityNodeInfo.ACTION_DISMISS) {
                    ((SheetBehavior) target).setState(3);
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
