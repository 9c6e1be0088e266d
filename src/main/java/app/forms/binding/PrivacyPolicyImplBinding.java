package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

/**
 * Has no bound expressions: e() only clears the flags.
 */
public final class PrivacyPolicyImplBinding extends PrivacyPolicyBinding {
    public static final SparseIntArray       sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.submit_button, 1);
        PrivacyPolicyImplBinding.sViewsWithIds.put(R.id.privacyPolicyLink, 2);
    }
    
    public long dirtyFlags;
    
    public PrivacyPolicyImplBinding(final View view) {
        // 3 is one past the highest slot, 2; slot 0 is the only one not in sViewsWithIds and the
        // only one whose tag is cleared.
        this(view, k(view, 3, PrivacyPolicyImplBinding.sViewsWithIds));
    }

    private PrivacyPolicyImplBinding(final View view, final Object[] bindings) {
        super(view, (AppCompatTextView)bindings[2], (MaterialButton)bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Unlike the other bindings here, the initial pending bit is 0x1; e() ignores which
            // bit it is.
            this.dirtyFlags = 1L;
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
