/*
 * Maps the footer layout's submit button and privacy policy link into PrivacyPolicyBinding,
 * attaches the binding to the root view and schedules one pass, which only resets the pending bit.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

/**
 * Has no bound expressions: executeBindings() only clears the flags.
 */
public final class PrivacyPolicyImplBinding extends PrivacyPolicyBinding {
    /**
     * Slots 1 and 2 come from these ids; slot 0 is the root view, whose binding tag the
     * constructor clears.
     */
    public static final SparseIntArray       sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.submit_button, 1);
        PrivacyPolicyImplBinding.sViewsWithIds.put(R.id.privacyPolicyLink, 2);
    }
    
    public long dirtyFlags;
    
    public PrivacyPolicyImplBinding(final View view) {
        // 3 slots cover indices 0 to 2.
        this(view, mapBindings(null, view, 3, null, PrivacyPolicyImplBinding.sViewsWithIds));
    }

    private PrivacyPolicyImplBinding(final View view, final Object[] bindings) {
        // Slot 2 goes to privacyPolicyLink and slot 1 to submitButton, matching the base
        // constructor's parameter order.
        super(view, (AppCompatTextView)bindings[2], (MaterialButton)bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Unlike the other bindings here, the initial pending bit is 0x1; executeBindings() ignores which
            // bit it is.
            this.dirtyFlags = 1L;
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
            // True from construction until the first pass clears the bit.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    public static PrivacyPolicyImplBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates footer_element_item through DataBindingUtil, which builds this layout's
        // generated binding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.footer_element_item, parent, attachToParent);
    }
}
