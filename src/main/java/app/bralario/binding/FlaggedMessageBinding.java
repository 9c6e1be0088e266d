/*
 * Binds the flagged, hidden sent-message layout. The constructor maps the inflated view tree into
 * three slots, passes slots 2 and 1 to MessageFabBinding as bodyText and actionButton, tags the
 * root with this binding and schedules a first pass. No data flows in: executeBindings only clears
 * mDirtyFlags, and onFieldChange and setVariable always return false, so the flag only drives
 * hasPendingBindings and the rebind cycle.
 */
package app.bralario.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FlaggedMessageBinding extends MessageFabBinding {

    /**
     * Maps layout ids to slots of the array that mapBindings fills; slot 0, the root, has no
     * entry.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.iv_flagged_avatar, 1);
        ids.put(R.id.body, 2);
    }

    public long mDirtyFlags;

    public FlaggedMessageBinding(View view) {
        // The 3 is the slot count and must stay above the highest index in sViewsWithIds, here 2.
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private FlaggedMessageBinding(View view, Object[] additionalFields) {
        super(view, (AppCompatTextView) additionalFields[2],
            (FloatingActionButton) additionalFields[1]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) additionalFields[0]).setTag(null);
        // Stores the binding on the root view under the dataBinding tag, so it can be looked up
        // from the view later.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // This only makes hasPendingBindings() true until the first pass, since executeBindings() binds nothing.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No variable is set by id; the owner sets the fields directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
