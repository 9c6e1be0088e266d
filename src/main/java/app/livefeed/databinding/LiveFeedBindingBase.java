/*
 * Base data binding for the live feed screen: holds the toolbar, app bar, list, pull-to-refresh
 * layout and empty-state text taken from the inflated layout, plus the LiveFeedViewModel whose
 * values the bindings read.
 */
package app.livefeed.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.media.livefeed.ui.LiveFeedViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class LiveFeedBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final MaterialTextView emptyText;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public LiveFeedViewModel viewModel;

    public LiveFeedBindingBase(View view, Toolbar toolbar2, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, AppBarLayout appBarLayout, MaterialTextView materialTextView) {
        // The 2 tells the binding library to keep two observable slots, which the subclass fills
        // with the header and toolbar title LiveData as slots 0 and 1.
        super(null, view, 2);
        this.toolbar = toolbar2;
        this.recyclerView = recyclerView2;
        this.swipeRefresh = swipeRefreshLayout;
        this.appBar = appBarLayout;
        this.emptyText = materialTextView;
    }
}
