/*
 * Applies the check-box binding scheme to a checked text view: the view shows the item's name, is
 * checked when selectedItems contains the item, and calls toggleItem when clicked. It differs in
 * three ways. setViewModel marks only bit 4 instead of rebinding everything, setVariable accepts
 * the viewModel variable, and a click passes the view model's sharedSingle value rather than the
 * value of actionState.
 */
package app.selection.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bindings.BindingAdapters;

import callbacks.ClickCallback;

import clicks.ClickDispatcher;

import com.branelor.bralario.R;

import items.IdName;

import java.util.List;

import app.selection.SelectionViewModel;

public final class CheckedItemBindingImpl extends CheckedItemBinding implements ClickCallback {
    public final ClickDispatcher mCallback;
    public long mDirtyFlags;

    public CheckedItemBindingImpl(View view) {
        super(view, (AppCompatCheckedTextView) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.checkedView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickDispatcher(1, 17, this);
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IdName idName = this.mItem;
        SelectionViewModel selectionViewModel = this.mSelectedItem;
        // Bit 4 from setViewModel falls in this mask but not in masks 10 or 8. For example, flags
        // equal to 4 recompute the checked state against the new model's selectedItems and leave
        // the text and listener as they were.
        long itemsMask = 15 & dirtyFlags;
        boolean checked = false;
        List list = null;
        String str = null;
        if (itemsMask != 0) {
            str = ((dirtyFlags & 10) != 0 && idName != null) ? idName.name : null;
            LiveData selectedItems = selectionViewModel != null ? selectionViewModel.selectedItems : null;
            // Moves the slot 0 observer to the new model's selectedItems, so later list changes
            // reach onFieldChange for the current model.
            updateLiveDataRegistration(0, selectedItems);
            if (selectedItems != null) {
                list = (List) selectedItems.getValue();
            }
            if (list != null) {
                checked = list.contains(idName);
            }
        }
        if (itemsMask != 0) {
            this.checkedView.setChecked(checked);
        }
        if ((8 & dirtyFlags) != 0) {
            this.checkedView.setOnClickListener(this.mCallback);
        }
        if ((10 & dirtyFlags) != 0) {
            BindingAdapters.setText(this.checkedView, str);
        }
    }

    @Override
    public final void setViewModel(SelectionViewModel selectionViewModel) {
        this.mSelectedItem = selectionViewModel;
        synchronized (this) {
            // OR-ed in under the lock, so it joins any bits already pending, such as bit 1 from a
            // list change.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        IdName idName = this.mItem;
        SelectionViewModel selectionViewModel = this.mSelectedItem;
        if (selectionViewModel != null) {
            // actionState is checked only for null; this click path never uses its value.
            LiveData actionState = selectionViewModel.actionState;
            if (actionState != null) {
                // The sheet's "single_selection" argument is held in sharedSingle.
                Boolean value = selectionViewModel.getSharedSingle().getValue();
                LiveData selectionLocked = selectionViewModel.selectionLocked;
                if (selectionLocked != null) {
                    Boolean value2 = (Boolean) selectionLocked.getValue();
                    // toggleItem receives the current values of sharedSingle and selectionLocked,
                    // either of which may be null, and the item bound at click time.
                    selectionViewModel.toggleItem(value, value2, idName);
                }
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    /** Marks every binding dirty again (the first-pass flag), so the next pass rebinds all. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false, signalling the variable was
        // not set.
        if (variableId == com.branelor.bralario.BR.viewModel) {
            setViewModel((SelectionViewModel) variable);
            return true;
        }
        return false;
    }
}
