/*
 * Binds a row whose only view is a radio button. The constructor maps one tagged slot, registers
 * itself on the root and schedules a first pass. executeBindings() writes nothing to the view and
 * only clears the flags, so each pass just ends the pending state.
 */
package app.forms.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioButtonItemBinding extends RadioButtonBaseBinding {
    public long mDirtyFlags = -1L;

    public RadioButtonItemBinding(final View view) {
        // Slot 0 is the only tagged view, the radio button.
        super(view, (MaterialRadioButton) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.radioButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 makes hasPendingBindings() report pending work until the first executeBindings() clears it.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
