/*
 * Holds the completed-forms list screen's views: a pull-to-refresh root, a search box, a recycler
 * list and a text view for an empty search. No variables are bound, so setVariable rejects every
 * id and invalidateAll only requests a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CompleteFormsBinding extends ViewDataBinding {

    public final AppCompatTextView tvFormsEmptySearch;

    public final RecyclerView rvCompleteForms;

    public final SwipeRefreshLayout refreshLayout;

    public final SearchView svCompleteForms;

    public CompleteFormsBinding(View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, SearchView searchView, AppCompatTextView appCompatTextView) {
        // No binding component and no observed fields: the layout's views are only held, never
        // watched.
        super(null, view, 0);
        this.rvCompleteForms = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.svCompleteForms = searchView;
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
}
