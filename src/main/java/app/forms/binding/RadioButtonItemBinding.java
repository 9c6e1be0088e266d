package app.forms.binding;

import android.view.View;

import androidx.databinding.r_2;

import com.branelor.bralario.R.ViewIds;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * A radio row with no bound variable: a refresh only clears the flags and writes nothing to the
 * view.
 */
public final class RadioButtonItemBinding extends RadioButtonBaseBinding {
    public long mDirtyFlags = -1L;

    public RadioButtonItemBinding(final View view) {
        super(view, (MaterialRadioButton) r_2.k(view, 1, null)[0]);
        this.radioButton.setTag(null);
        view.setTag(ViewIds.dataBinding, this);
        synchronized (this) {
            // 2 makes h() report pending work until the first e() clears it.
            this.mDirtyFlags = 2L;
        }
        this.o();
    }

    @Override
    public final void e() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean m(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
}
