/*
 * Binds the selection bottom sheet: the empty label shows mSearchText, and the search button gets
 * a click handler that empties the selected list. The button is shown or hidden from four
 * view-model observables. executeBindings walks them as a chain where each stage is read only when
 * the earlier stages still allow the button to show, recording each branch taken as bits 128 to
 * 16384 in its local copy of the flags. onFieldChange maps observer slots 0 to 3 onto dirty bits
 * 1, 2, 4 and 8; setSearchText sets bit 16 and invalidateAll sets bit 64.
 */
package app.selection.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import bindings.BindingAdapters;

import callbacks.ClickCallback;

import clicks.ClickDispatcher;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import java.util.List;

import app.selection.SelectionViewModel;

public final class SearchBindingImpl extends SearchBinding implements ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public final ClickDispatcher mCallback;
    public long mDirtyFlags;

    static {
        // Views without binding expressions are found by id and stored at indexes 3 to 6 of the
        // mapBindings array; indexes 0 to 2 are the tagged root, label and button.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_layout, 3);
        sparseIntArray.put(R.id.tilSearch, 4);
        sparseIntArray.put(R.id.etSearch, 5);
        sparseIntArray.put(R.id.rv_list, 6);
    }

    public SearchBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private SearchBindingImpl(View view, Object[] views) {
        super(view, (MaterialButton) views[2], (TextInputEditText) views[5], (RecyclerView) views[6], (NestedScrollView) views[0], (TextInputLayout) views[4], (TextView) views[1]);
        this.mDirtyFlags = -1L;
        this.searchButton.setTag(null);
        this.scrollContainer.setTag(null);
        this.emptyLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickDispatcher(1, 17, this);
        synchronized (this) {
            this.mDirtyFlags = 64L;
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
        String str = this.mSearchText;
        SelectionViewModel viewModel = this.mViewModel;
        // Each step below narrows the condition under which the search button stays visible.
        long activeMask = dirtyFlags & 0x6fL;
        int visibility = 0;
        boolean selectionInactive;
        if (activeMask != 0L) {
            MutableStateFlow isSelectionActive = viewModel != null ? viewModel.isSelectionActive : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, isSelectionActive);
            // safeUnbox turns a null value or a missing view model into false, which counts as
            // inactive. For example, isSelectionActive true gives selectionInactive false and
            // records bit 128, which skips the actionState read.
            selectionInactive = !ViewDataBinding.safeUnbox(isSelectionActive != null ? (Boolean) isSelectionActive.getValue() : null);
            if (activeMask != 0L) {
                dirtyFlags |= selectionInactive ? 256L : 128L;
            }
        } else {
            selectionInactive = false;
        }
        boolean actionIdle;
        if ((dirtyFlags & 256L) != 0L) {
            LiveData actionState = viewModel != null ? viewModel.actionState : null;
            // actionState is registered in slot 1 only on this branch; when the chain stops
            // earlier, it is not re-registered in that pass.
            updateLiveDataRegistration(1, actionState);
            actionIdle = !ViewDataBinding.safeUnbox(actionState != null ? (Boolean) actionState.getValue() : null);
        } else {
            actionIdle = false;
        }
        long actionMask = dirtyFlags & 0x6fL;
        if (actionMask != 0L) {
            // An active selection forces actionIdle false whatever actionState holds, so the rest
            // of the chain hides the button.
            if (!selectionInactive) {
                actionIdle = false;
            }
            if (actionMask != 0L) {
                dirtyFlags |= actionIdle ? 1024L : 512L;
            }
        } else {
            actionIdle = false;
        }
        boolean hasItems;
        if ((dirtyFlags & 1024L) != 0L) {
            LiveData selectedItems = viewModel != null ? viewModel.selectedItems : null;
            updateLiveDataRegistration(0, selectedItems);
            List value = selectedItems != null ? (List) selectedItems.getValue() : null;
            // A null list leaves hasItems true; an empty list makes it false, which hides the
            // button.
            hasItems = !(value != null ? value.isEmpty() : false);
        } else {
            hasItems = false;
        }
        long itemsMask = dirtyFlags & 0x6fL;
        if (itemsMask != 0L) {
            if (!actionIdle) {
                hasItems = false;
            }
            if (itemsMask != 0L) {
                dirtyFlags |= hasItems ? 4096L : 2048L;
            }
        } else {
            hasItems = false;
        }
        boolean unlocked;
        if ((dirtyFlags & 4096L) != 0L) {
            LiveData selectionLocked = viewModel != null ? viewModel.selectionLocked : null;
            // Last stage: selectionLocked, in slot 2, is read only when all earlier conditions
            // hold.
            updateLiveDataRegistration(2, selectionLocked);
            unlocked = !ViewDataBinding.safeUnbox(selectionLocked != null ? (Boolean) selectionLocked.getValue() : null);
        } else {
            unlocked = false;
        }
        long lockMask = dirtyFlags & 0x6fL;
        if (lockMask != 0L) {
            if (!hasItems) {
                unlocked = false;
            }
            if (lockMask != 0L) {
                dirtyFlags |= unlocked ? 16384L : 8192L;
            }
            // 8 is View.GONE and the default 0 is View.VISIBLE. For example, isSelectionActive
            // false, actionState false, selectedItems holding [a] and selectionLocked false leave
            // visibility at 0, and any one of them failing gives 8.
            if (!unlocked) {
                visibility = 8;
            }
        }
        if ((64L & dirtyFlags) != 0L) {
            this.searchButton.setOnClickListener(this.mCallback);
        }
        // Visibility is written on every pass that ran the chain, so a hidden button reappears
        // once the conditions hold again.
        if ((dirtyFlags & 0x6fL) != 0L) {
            this.searchButton.setVisibility(visibility);
        }
        // Mask 80 is bits 16 and 64: the label follows setSearchText or a full rebind, not
        // observable changes.
        if ((dirtyFlags & 80L) != 0L) {
            BindingAdapters.setText(this.emptyLabel, str);
        }
    }

    @Override
    public final void setSearchText(String str) {
        this.mSearchText = str;
        synchronized (this) {
            // Only bit 16 is set, so the next pass rewrites the label without rerunning the
            // visibility chain.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId) {
        SelectionViewModel selectionViewModel = this.mViewModel;
        if (selectionViewModel != null) {
            MutableLiveData mutableSelectedItems = selectionViewModel.mutableSelectedItems;
            // The list is cleared in place and set back on the same LiveData, so its observers,
            // including slot 0 here, see the change; a null list is left alone. setValue requires
            // the main thread, which click handlers run on.
            List value = (List) mutableSelectedItems.getValue();
            if (value != null) {
                value.clear();
                mutableSelectedItems.setValue(value);
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slot 3 is the StateFlow isSelectionActive and sets bit 8 directly; slots 0 to 2 are
        // LiveData and go through the helpers below. Only fieldId 0 counts as a change.
        if (localFieldId != 0) {
            boolean changed = true;
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    StateFlow stateFlow = (StateFlow) observable;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.mDirtyFlags |= 8;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
                LiveData liveData = (LiveData) observable;
                return onChangeResultState(fieldId);
            }
            LiveData liveData = (LiveData) observable;
            return onChangeLoadingState(fieldId);
        }
        LiveData liveData = (LiveData) observable;
        return onChangeSearchState(fieldId);
    }

    /**
     * Handles slot 1 (actionState) by marking bit 2.
     */
    public final boolean onChangeLoadingState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Handles slot 2 (selectionLocked) by marking bit 4.
     */
    public final boolean onChangeResultState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Handles slot 0 (selectedItems) by marking bit 1.
     */
    public final boolean onChangeSearchState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /** Marks every binding dirty again (the first-pass flag), so the next pass rebinds all. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == com.branelor.bralario.BR.viewModel) {
            // Stored directly and followed by a full rebind, so all four slots move to the new
            // model on the next pass.
            this.mViewModel = (SelectionViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
