/*
 * A data binding base that keeps the toolbar, permission view, list, swipe-refresh container and
 * empty-list text handed in by its subclass, plus the view model that the bindings read.
 */
package uc;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.media.combined.feed.ui.ValsaLinViewModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class FeedBindingBase extends ViewDataBinding {
    /**
     * Writing this field sets no dirty flag; the value is only read on the next executeBindings
     * pass.
     */
    public ValsaLinViewModel mViewModel;
    public final RecyclerView rvCombineFeedList;
    public final SwipeRefreshLayout srlPaginationFragment;
    public final Toolbar toolbar;
    public final PermissionEmbedded notificationPermission;
    public final MaterialTextView tvLiveFeedNoPosts;

    public FeedBindingBase(View view, Toolbar toolbar, PermissionEmbedded permissionEmbedded, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, MaterialTextView textView) {
        // The 1 reserves a single observed slot, which FeedBindingImpl uses as slot 0 for the
        // current school LiveData.
        super(null, view, 1);
        this.toolbar = toolbar;
        this.notificationPermission = permissionEmbedded;
        this.rvCombineFeedList = recyclerView;
        this.srlPaginationFragment = swipeRefreshLayout;
        this.tvLiveFeedNoPosts = textView;
    }
}
