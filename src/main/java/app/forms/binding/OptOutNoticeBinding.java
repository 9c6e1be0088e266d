package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

/**
 * Has no bound expressions: e() only clears the flags, and the views are reached through the base
 * fields.
 */
public final class OptOutNoticeBinding extends ToolbarButtonsBinding {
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
        // 8 is one past the highest slot, 7; the close and submit buttons come from slots 3 and 7.
        this(view, k(view, 8, OptOutNoticeBinding.sViewsWithIds));
    }

    private OptOutNoticeBinding(final View view, final Object[] bindings) {
        super(view, (AppCompatImageButton)bindings[3], (MaterialButton)bindings[7]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value keeps h() returning true until e() runs once and zeroes it.
            this.dirtyFlags = 2L;
        }
        this.o();
    }
    
    @Override
    public final void e() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean h() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
