package app.forms.binding;

import android.view.View;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Built from a button already found by the caller: the constructor does no mapBindings lookup, changes no
 * tags and does not call requestRebind().
 */
public final class RadioOptionItemBinding extends RadioOptionBaseBinding {
    /**
     * Starts at 0, so hasPendingBindings() reports nothing pending until a flag is set.
     */
    public long mDirtyFlags;

    public RadioOptionItemBinding(final View view, final MaterialRadioButton materialRadioButton) {
        super(view, materialRadioButton);
    }

    /** The single selection row's views: its radio button is the root, slot 0. */
    public static Object[] mapViews(final View view) {
        return mapBindings(null, view, 1, null, null);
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
