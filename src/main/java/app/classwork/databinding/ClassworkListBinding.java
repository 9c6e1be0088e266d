/*
 * Holds final references to the views of a list layout, all passed to the constructor with the
 * root view: a filter chip, an empty-state image and title, a header title, a container, a
 * recycler, a swipe-refresh wrapper, a tab bar and a progress view. viewModel is not final and
 * starts null.
 */
package app.classwork.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.classwork.ui.ClassworkListViewModel;
import com.branelor.core.ui.customviews.WaitListProgress;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ClassworkListBinding extends ViewDataBinding {
    public final Chip filterChip;
    public final ImageView emptyImage;
    public final MaterialTextView headerTitleView;
    public final ConstraintLayout layoutContainer;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialTextView emptyTitleView;
    public final WaitListProgress progressView;
    public ClassworkListViewModel viewModel;

    /**
     * Parameters are stored in order, so the first MaterialTextView becomes headerTitleView and
     * the second becomes emptyTitleView; swapping them at a call site swaps the views with no
     * error.
     */
    public ClassworkListBinding(View view, Chip chip, ImageView imageView, MaterialTextView materialTextView, ConstraintLayout constraintLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, MaterialTextView emptyTitleView, WaitListProgress waitListProgress) {
        // Unlike the detail binding, this tells the ViewDataBinding base to track 5 observed local
        // fields, again with a null binding component.
        super((Object) null, view, 5);
        this.filterChip = chip;
        this.emptyImage = imageView;
        this.headerTitleView = materialTextView;
        this.layoutContainer = constraintLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.emptyTitleView = emptyTitleView;
        this.progressView = waitListProgress;
    }
}
