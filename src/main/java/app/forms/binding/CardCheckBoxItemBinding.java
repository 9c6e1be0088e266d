/*
 * Binds one card style option row of a multiple selection question, where the check box shows the
 * option's label and selected state. mapBindings gets no id map, so both slots, the card root and
 * the check box, come from binding tags. Flag 4 is set by the constructor and by invalidateAll(),
 * which setItem() in the base reaches. executeBindings() writes the check box only on passes with
 * a bit in 0x5 set.
 */
package app.forms.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import adapters.BindingAdapters;

import coroutines.CoroutineLauncher;

import com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption;

public final class CardCheckBoxItemBinding extends CheckBoxQuestionBaseBinding {
    public long mDirtyFlags = -1L;

    public CardCheckBoxItemBinding(final View view) {
        // Two tagged slots: slot 0 is the card root and slot 1 is the check box.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, null));
    }

    private CardCheckBoxItemBinding(final View view, final Object[] array) {
        super(view, (MaterialCheckBox) array[1]);
        ((MaterialCardView) array[0]).setTag(null);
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
        // The option stored by setItem(); it may be null.
        final AnswerOption mItem = super.mItem;
        final long changed = dirtyFlags & 0x5L;
        String label;
        boolean selected;
        // Example: a selected option on flags of 4 gives changed = 4, so true and its label are
        // written to the check box.
        if (changed != 0L && mItem != null) {
            label = mItem.getLabel();
            selected = mItem.getSelected();
        } else {
            // A null option still sends false and a null label on a flagged pass.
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

    /**
     * attachToParent true adds the inflated row to parent; false only uses parent for layout
     * parameters.
     */
    public static CardCheckBoxItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.multiple_selection_item, parent, attachToParent);
    }
}
