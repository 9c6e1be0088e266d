/*
 * Binds one redeemable reward row, an icon with name and value texts, to typed fields with no data
 * variables. The public constructor maps the tree into four slots. The private one passes slots 1
 * to 3 to RewardItemBindingBase and clears the ConstraintLayout root's tag. Setting dirtyFlags to
 * 4 marks the first rebind as pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

public final class RewardItemBinding extends RewardItemBindingBase {
    public static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.ivRewardIcon, 1);
        viewIdIndices.put(R.id.tvRewardName, 2);
        viewIdIndices.put(R.id.tvRewardValue, 3);
    }

    public long dirtyFlags = -1;

    public RewardItemBinding(View _root) {
        this(_root, ViewDataBinding.mapBindings(null, _root, 4, null, viewIdIndices));
    }

    // Receives the views found by a single mapping pass over the layout.
    private RewardItemBinding(View _root, Object[] bindings) {
        // ivRewardIcon, tvRewardName and tvRewardValue were registered at 1, 2 and 3, which
        // matches the base constructor's argument order.
        super(_root, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 4L;
        }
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
            // Restores the constructor's nonzero value, so hasPendingBindings reports true until
            // executeBindings sets the flag to zero.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // The variables are set through their own fields.
        return false;
    }
}
