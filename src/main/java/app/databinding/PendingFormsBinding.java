/*
 * Holds the pending-forms list screen's views, the same four kinds as the completed-forms screen,
 * plus a fragment reference. setFragment stores it and calls invalidateAll, which only requests a
 * rebind; setVariable rejects every id, so the fragment is reached only through these accessors.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class PendingFormsBinding extends ViewDataBinding {

    public final AppCompatTextView tvFormsEmptySearch;

    public final RecyclerView rvPendingForms;

    public final SwipeRefreshLayout refreshLayout;

    public final SearchView svPendingForms;

    public PendingFormsBinding(View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, SearchView searchView, AppCompatTextView appCompatTextView) {
        super(null, view, 0);
        this.rvPendingForms = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.svPendingForms = searchView;
        this.tvFormsEmptySearch = appCompatTextView;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** The fragment the layout binds to (the screens set it; the layout reads nothing from it yet). */
    protected Object mFragment;

    public Object getFragment() {
        return mFragment;
    }

    public void setFragment(Object fragment) {
        this.mFragment = fragment;
        // Asks for a rebind so a bound layout would see the new fragment; with nothing bound it
        // only schedules executeBindings.
        invalidateAll();
    }
}
