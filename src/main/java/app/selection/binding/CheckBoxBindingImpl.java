/*
 * Binds an IdName item and a SelectionViewModel to a MaterialCheckBox: the box shows the item's
 * name, is checked when the view model's selectedItems list contains the item, and sends clicks to
 * toggleItem. Dirty bits in mDirtyFlags decide what each executeBindings pass rewrites: bit 1
 * marks a selectedItems change, and bit 8 marks a full rebind set by the constructor and
 * invalidateAll. onFieldChange sets bits from the LiveData observer, and executeBindings reads and
 * clears them under the lock. onClick reads the current item and view model at click time.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bindings.BindingAdapters;

import callbacks.ClickCallback;

import clicks.ClickDispatcher;

import com.branelor.bralario.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import items.IdName;

import java.util.List;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.selection.SelectionViewModel;

public final class CheckBoxBindingImpl extends CheckBoxBinding implements ClickCallback {
    public final ClickDispatcher mCallback;
    /**
     * After construction every write and the clearing read happen inside synchronized(this), so a
     * bit set during a pass is kept for the next one.
     */
    public long mDirtyFlags;

    public CheckBoxBindingImpl(View view) {
        super(view, (MaterialCheckBox) ViewDataBinding.mapBindings(null, view, 1, null, null)[0]);
        this.mDirtyFlags = -1L;
        this.checkBox.setTag(null);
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
        // Mask 15 covers bits 1, 2, 4 and 8, so either a list change or a full rebind recomputes
        // the check state. For example, a pass with only bit 1 set rechecks the box, but it leaves
        // str null and skips the text and listener steps.
        long itemsMask = 15 & dirtyFlags;
        boolean checked = false;
        List list = null;
        String str = null;
        if (itemsMask != 0) {
            str = ((dirtyFlags & 10) != 0 && idName != null) ? idName.name : null;
            LiveData selectedItems = selectionViewModel != null ? selectionViewModel.selectedItems : null;
            // Re-registered on every such pass, so slot 0 follows the current view model's
            // selectedItems; with a null view model the slot is given null.
            updateLiveDataRegistration(0, selectedItems);
            if (selectedItems != null) {
                list = (List) selectedItems.getValue();
            }
            if (list != null) {
                // A null item is looked up as null, and a missing or null list leaves the box
                // unchecked.
                checked = list.contains(idName);
            }
        }
        if (itemsMask != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }
        if ((8 & dirtyFlags) != 0) {
            this.checkBox.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 10) != 0) {
            BindingAdapters.setText(this.checkBox, str);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        IdName idName = this.mItem;
        SelectionViewModel selectionViewModel = this.mSelectedItem;
        if (selectionViewModel != null) {
            LiveData actionState = selectionViewModel.actionState;
            if (actionState != null) {
                Boolean value = (Boolean) actionState.getValue();
                LiveData selectionLocked = selectionViewModel.selectionLocked;
                if (selectionLocked != null) {
                    Boolean value2 = (Boolean) selectionLocked.getValue();
                    // The current values of actionState and selectionLocked, possibly null, are
                    // passed as they are; the call is skipped when either LiveData field is null.
                    selectionViewModel.toggleItem(value, value2, idName);
                }
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        boolean changed = false;
        // Only slot 0 (selectedItems) is observed, and only fieldId 0 marks bit 1 and asks for a
        // rebind by returning true.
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
        return false;
    }
}
