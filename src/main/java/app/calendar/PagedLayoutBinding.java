/*
 * Data-binding base for a paged screen. It holds final references to an action button, a floating
 * button, a root ConstraintLayout, eight text views and a ViewPager2, all supplied through the
 * constructor, plus one mutable CalendarViewModel reference.
 */
package app.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.calendar.ui.CalendarViewModel;

public abstract class PagedLayoutBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final ConstraintLayout rootLayout;

    public final FloatingActionButton floatingButton;

    /**
     * The constructor assigns these in parameter order, so swapping two TextView arguments still
     * compiles but binds the wrong views.
     */
    public final TextView headerView, subtitleView, bodyView, footerView, labelView, valueView, hintView, captionView;

    public final ViewPager2 pager;
    /**
     * The only non-final field: it is assigned after construction, so it may be null until then.
     */
    public CalendarViewModel listener;

    public PagedLayoutBinding(View view, MaterialButton actionButton, ConstraintLayout rootLayout, FloatingActionButton floatingButton, TextView headerView, TextView subtitleView, TextView bodyView, TextView footerView, TextView labelView, TextView valueView, TextView hintView, TextView captionView, ViewPager2 pager) {
        // No binding component; the superclass tracks 1 observable local field.
        super(null, view, 1);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.floatingButton = floatingButton;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.hintView = hintView;
        this.captionView = captionView;
        this.pager = pager;
    }

    public static final int DEFAULT_ID = 0;
}
