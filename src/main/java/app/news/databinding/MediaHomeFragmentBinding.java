/*
 * Holds typed references to the views of the home screen: five constraint layouts, an image, two
 * PermissionEmbedded prompts, two RecyclerViews, a SwipeRefreshLayout, tabs, a toolbar and five
 * text views, plus a view model field. It is abstract and has no inflate or binding logic, so a
 * subclass supplies those. The two getters return the same objects held by permissionView and
 * secondaryPermissionView.
 */
package app.news.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.core.ui.customviews.PermissionEmbedded;
import com.branelor.media.home.ui.HomeViewModel;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class MediaHomeFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout toolbarLayout;
    public final ConstraintLayout emptyLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView avatarView;
    public final PermissionEmbedded permissionView;
    public final PermissionEmbedded secondaryPermissionView;
    public final RecyclerView listView;
    public final RecyclerView secondaryListView;
    public final SwipeRefreshLayout refreshLayout;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView dateView;
    public final MaterialTextView statusView;
    public final MaterialTextView countView;
    /**
     * Plain public field; setting it directly triggers no rebind from this class.
     */
    public HomeViewModel viewModel;

    /**
     * Arguments are stored in the order given, so a caller must pass the views in exactly this
     * order; two same-typed views swapped would compile and still bind wrongly.
     */
    public MediaHomeFragmentBinding(View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ImageView imageView, PermissionEmbedded permissionEmbedded, PermissionEmbedded permissionEmbedded2, RecyclerView recyclerView, RecyclerView recyclerView2, SwipeRefreshLayout swipeRefreshLayout, TabLayout tabLayout, MaterialToolbar materialToolbar, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialTextView materialTextView3, MaterialTextView materialTextView4, MaterialTextView materialTextView5) {
        // The 5 is the local field count given to ViewDataBinding, the number of observable fields
        // a subclass may track.
        super(null, view, 5);
        this.contentLayout = constraintLayout;
        this.headerLayout = constraintLayout2;
        this.toolbarLayout = constraintLayout3;
        this.emptyLayout = constraintLayout4;
        this.footerLayout = constraintLayout5;
        this.avatarView = imageView;
        this.permissionView = permissionEmbedded;
        this.secondaryPermissionView = permissionEmbedded2;
        this.listView = recyclerView;
        this.secondaryListView = recyclerView2;
        this.refreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = materialToolbar;
        this.titleView = materialTextView;
        this.subtitleView = materialTextView2;
        this.dateView = materialTextView3;
        this.statusView = materialTextView4;
        this.countView = materialTextView5;
    }

    /** The notification prompt, under the name the home callbacks use. */
    public final PermissionEmbedded getSafePermissionView() {
        // Returns the field itself, so it is never a copy and is null only if the constructor
        // received null.
        return permissionView;
    }

    /** The personalize prompt, under the name the home callbacks use. */
    public final PermissionEmbedded getSafePermissionView2() {
        // Same as getSafePermissionView but for secondaryPermissionView.
        return secondaryPermissionView;
    }
}
