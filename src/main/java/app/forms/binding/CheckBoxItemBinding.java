/*
 * Binds one plain option row of a multiple selection question, a row that is just a check box. The
 * constructor maps one tagged slot, hands the check box to the base, registers itself on the root
 * and sets flag 4. executeBindings() then writes the option's selected state and label on each
 * pass that carries bit 1 or 4. setItem() in the base calls invalidateAll() here, so each new
 * option is shown on the next pass.
 */
package app.forms.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import adapters.BindingAdapters;

import coroutines.CoroutineLauncher;

import com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption;

public final class CheckBoxItemBinding extends CheckBoxFieldBaseBinding {
    public long mDirtyFlags = -1L;

    public CheckBoxItemBinding(final View view) {
        // Slot 0 is the only tagged view, the check box.
        super(view, (MaterialCheckBox) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.checkBox.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final AnswerOption mItem = super.mItem;
        final long changed = dirtyFlags & 0x5L;
        String label;
        boolean selected;
        // Example: an unselected option on flags of 4 gives changed = 4, so false and its label
        // are written; with no option, false and null are written instead.
        if (changed != 0L && mItem != null) {
            label = mItem.getLabel();
            selected = mItem.getSelected();
        } else {
            label = null;
            selected = false;
        }
        if (changed != 0L) {
            CoroutineLauncher.setChecked(this.checkBox, selected);
            BindingAdapters.setText(this.checkBox, label);
        }
    }

    /** A question or option set after the first pass sets the same bit as the constructor, so the next pass writes it. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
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

    public static CheckBoxItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.multiple_option_list_item, parent, attachToParent);
    }
}
