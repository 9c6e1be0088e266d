/*
 * Binds the activity log layout to typed view fields with no data variables. The public
 * constructor scans the inflated tree once, and the private one hands the views it found to
 * ActivityLogBindingBase. From then on, executeBindings, hasPendingBindings and invalidateAll all
 * read or write the single dirtyFlags value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.core.ui.customviews.WaitListProgress;
import com.branelor.bralario.R;

public final class ActivityLogBinding extends ActivityLogBindingBase {
    /**
     * Maps each layout id to its slot in the array that mapBindings fills.
     */
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.clData, 1);
        viewIdIndices.put(R.id.tvEmptyActivityLog, 2);
        viewIdIndices.put(R.id.rvActivityLog, 3);
        viewIdIndices.put(R.id.tvNoMoreActivitiesToShow, 4);
        viewIdIndices.put(R.id.wlpProgressList, 5);
    }

    /**
     * All bits are set until the constructor body replaces the value, because field initializers
     * run before that body.
     */
    public long dirtyFlags = -1;

    public ActivityLogBinding(View _root) {
        // Six slots: slot 0 holds the view read below as the root NestedScrollView, and slots 1 to
        // 5 hold the ids registered above.
        this(_root, ViewDataBinding.mapBindings(null, _root, 6, null, viewIdIndices));
    }

    // Receives the views found by a single mapping pass over the layout.
    private ActivityLogBinding(View _root, Object[] bindings) {
        super(_root, (ConstraintLayout) bindings[1], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (WaitListProgress) bindings[5]);
        ((NestedScrollView) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it later from
        // the view.
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so running the bindings only clears the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields.
        return false;
    }
}
