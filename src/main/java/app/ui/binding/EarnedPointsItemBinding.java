/*
 * Binds one earned-points row to typed fields: a card holding a time-ago label, a points text and
 * an incentive title. A four-slot mapping pass finds the views. The private constructor passes
 * slots 1 to 3 up in that order and clears the card root's tag. dirtyFlags alone records whether a
 * rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.branelor.bralario.R;

public final class EarnedPointsItemBinding extends EarnedPointsItemBindingBase {
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.timeStamp, 1);
        viewIdIndices.put(R.id.tvEarnedPoints, 2);
        viewIdIndices.put(R.id.tvIncentiveTitle, 3);
    }

    public long dirtyFlags = -1;

    public EarnedPointsItemBinding(View _root) {
        this(_root, ViewDataBinding.mapBindings(null, _root, 4, null, viewIdIndices));
    }

    // Receives the views found by a single mapping pass over the layout.
    private EarnedPointsItemBinding(View _root, Object[] bindings) {
        super(_root, (TimeAgo) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        ((CardView) bindings[0]).setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding looks for it.
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules executeBindings, which only clears the flag because the row has no bound
        // expressions.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
