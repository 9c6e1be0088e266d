/*
 * Receives its views already found and offers mapViews to find them: the swipe-refresh root in
 * slot 0 and the ids below in slots 1 to 3. The constructor neither tags the root nor requests a
 * rebind, and dirtyFlags keeps its zero default, which hasPendingBindings reports as nothing
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.bralario.R;

public final class PendingFormsBindingImpl extends PendingFormsBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    public long dirtyFlags;

    static {
        sViewIds.put(R.id.sv_pending_forms, 1);
        sViewIds.put(R.id.tv_forms_empty_search, 2);
        sViewIds.put(R.id.rv_pending_forms, 3);
    }

    public PendingFormsBindingImpl(View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, SearchView searchView, AppCompatTextView appCompatTextView) {
        super(view, recyclerView, swipeRefreshLayout, searchView, appCompatTextView);
    }

    /** The layout's views in their slots: the root refresh layout 0, then as sViewIds says. */
    public static Object[] mapViews(View view) {
        // To match the constructor, slots 3, 0, 1 and 2 of this array go to its recycler,
        // refresh-layout, search and empty-text parameters; four slots cover the root plus three
        // ids.
        return mapBindings(null, view, 4, null, sViewIds);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i10, Object obj, int i11) {
        return false;
    }
}
