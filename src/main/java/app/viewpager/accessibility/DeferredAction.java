package app.viewpager.accessibility;

import android.app.NotificationManager;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;

/**
 * Runnable that passes argument to target. kind selects the target's type and the call.
 */
public final class DeferredAction implements Runnable {
    public int kind;
    public final Object target;
    public int argument;

    /**
     * The argument order is (argument, kind, target).
     */
    public DeferredAction(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.argument = i;
    }

    // kind selects which type of target receives the argument.
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // target must have the type its kind expects or the cast throws. Every kind outside 0 to 4
        // takes the default branch.
        switch (i) {
            case 0:
                ((RecyclerView) obj).smoothScrollToPosition(this.argument);
                return;
            case 1:
                ((NotificationManager) ((SystemForegroundService) obj).getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(this.argument);
                return;
            case 2:
                ((java.util.function.IntConsumer) obj).accept(this.argument);
                return;
            case 3:
                // The calendar's month list is private to material: target is that list.
                ((RecyclerView) obj).smoothScrollToPosition(this.argument);
                return;
            case 4:
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) obj;
                int i2 = this.argument;
                // The item's indicator sizing is private to material: a layout pass redoes it.
                navigationBarItemView.requestLayout();
                return;
            default:
                ((java.util.function.IntConsumer) obj).accept(this.argument);
                return;
        }
    }

    /**
     * Kind 0: argument goes to smoothScrollToPosition on this recycler view.
     */
    public DeferredAction(int i, PagerRecyclerView pagerRecyclerView) {
        this.kind = 0;
        this.argument = i;
        this.target = pagerRecyclerView;
    }

    /**
     * Kind 5 with argument -1, run by the default branch.
     */
    public DeferredAction(java.util.function.IntConsumer owner) {
        this.kind = 5;
        this.target = owner;
        this.argument = -1;
    }

    /**
     * i is not stored, so argument stays -1 as in the one-argument constructor.
     */
    public DeferredAction(java.util.function.IntConsumer owner, int i) {
        this(owner);
        this.kind = 5;
    }
}
