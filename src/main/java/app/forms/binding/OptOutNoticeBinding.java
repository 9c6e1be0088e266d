/*
 * Maps an opt-out notice screen whose only typed views are closeButton and submitButton. The
 * constructor marks one pending bit and requests a rebind, and the pass that follows resets the
 * flags to zero.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

/**
 * Has no bound expressions: executeBindings() only clears the flags, and the views are reached through the base
 * fields.
 */
public final class OptOutNoticeBinding extends ToolbarButtonsBinding {
    /**
     * Slots 1 to 7 come from these ids; slot 0 is the root view, whose binding tag the constructor
     * clears.
     */
    public static final SparseIntArray       sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 1);
        OptOutNoticeBinding.sViewsWithIds.put(R.id.title, 2);
        OptOutNoticeBinding.sViewsWithIds.put(R.id.close_button, 3);
        OptOutNoticeBinding.sViewsWithIds.put(R.id.textView3, 4);
        OptOutNoticeBinding.sViewsWithIds.put(R.id.divider2, 5);
        OptOutNoticeBinding.sViewsWithIds.put(R.id.optOutNotice, 6);
        OptOutNoticeBinding.sViewsWithIds.put(R.id.submit_button, 7);
    }
    
    public long dirtyFlags;
    
    public OptOutNoticeBinding(final View view) {
        // 8 slots cover indices 0 to 7.
        this(view, mapBindings(null, view, 8, null, OptOutNoticeBinding.sViewsWithIds));
    }

    private OptOutNoticeBinding(final View view, final Object[] bindings) {
        // closeButton receives slot 3 (R.id.close_button) and submitButton receives slot 7
        // (R.id.submit_button).
        super(view, (AppCompatImageButton)bindings[3], (MaterialButton)bindings[7]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings() returning true until executeBindings() runs once and zeroes it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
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
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }
}
