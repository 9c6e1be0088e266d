package app.forms.binding;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Built from a button already found by the caller: the constructor does no k lookup, changes no
 * tags and does not call o().
 */
public final class RadioOptionItemBinding extends RadioOptionBaseBinding {
    /**
     * Starts at 0, so h() reports nothing pending until a flag is set.
     */
    public long mDirtyFlags;

    public RadioOptionItemBinding(final View view, final MaterialRadioButton materialRadioButton) {
        super(view, materialRadioButton);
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
