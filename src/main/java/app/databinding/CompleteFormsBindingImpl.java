/*
 * Finds the list screen's views with mapBindings, the swipe-refresh root in slot 0 and the ids
 * below in slots 1 to 3, and passes them to the parent in its constructor order. It then tags the
 * root with this binding and schedules a first rebind, which only clears dirtyFlags since nothing
 * is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.branelor.bralario.R;

public final class CompleteFormsBindingImpl extends CompleteFormsBinding {
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewIds.put(R.id.sv_complete_forms, 1);
        sViewIds.put(R.id.tv_forms_empty_search, 2);
        sViewIds.put(R.id.rv_complete_forms, 3);
    }

    public CompleteFormsBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewIds));
    }

    private CompleteFormsBindingImpl(View view, Object[] objArr) {
        // Slots map by sViewIds, not by argument order: slot 3 is the recycler, passed first, and
        // slot 0, the root, fills refreshLayout.
        super(view, (RecyclerView) objArr[3], (SwipeRefreshLayout) objArr[0], (SearchView) objArr[1], (AppCompatTextView) objArr[2]);
        // Clears the layout tag mapBindings read from the root so it is not bound again.
        this.refreshLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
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
