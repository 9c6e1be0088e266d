/*
 * Finds the card layout's views with mapBindings, passes them to the parent fields, tags the root
 * with this binding and schedules one rebind. dirtyFlags records whether a rebind is owed: the
 * constructor sets it, executeBindings clears it and hasPendingBindings reads it, each under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.ExpandableTextView;
import com.branelor.bralario.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class CardToolbarBindingImpl extends CardToolbarBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slot numbers index the array mapBindings returns; slot 0 is the root, so the count
        // passed below is one more than the highest slot, 3.
        sViewIds.put(R.id.toolbar, 1);
        sViewIds.put(R.id.card, 2);
        sViewIds.put(R.id.tv_description, 3);
    }

    public CardToolbarBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewIds));
    }

    private CardToolbarBindingImpl(View view, Object[] objArr) {
        super(view, (CardView) objArr[2], (MaterialToolbar) objArr[1], (ExpandableTextView) objArr[3]);
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero value makes hasPendingBindings true until the requested rebind runs
            // executeBindings.
            this.dirtyFlags = 1;
        }
        requestRebind();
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
