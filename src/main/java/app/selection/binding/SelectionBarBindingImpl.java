/*
 * Wires the selection bar's two buttons to the SelectionViewModel without observing any of its
 * data. The tagged button held as cancelButton gets mCallback, whose onClick commits the selected
 * list; when a selection is required and the list is empty, it launches the save warning instead.
 * The view found by the cancel_selection_button id gets a listener that sets actionState to false.
 * Bit 2 is the only dirty bit, set by the constructor and invalidateAll, and its pass only
 * reinstalls the click listener.
 */
package app.selection.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import bindings.BindingAdapters;

import callbacks.ClickCallback;

import clicks.ClickDispatcher;

import java.util.Collections;

import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

import java.util.Collection;
import java.util.List;


import app.selection.SelectionViewModel;
import app.selection.ShowSaveWarningRoutineKt;

public final class SelectionBarBindingImpl extends SelectionBarBinding implements ClickCallback {
    public static final SparseIntArray sViewsWithIds;
    public final ClickDispatcher mCallback;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Index 2 of the mapBindings array is this id's view, looked up by id; indexes 0 and 1 are
        // the tagged layout and button.
        sparseIntArray.put(R.id.cancel_selection_button, 2);
    }

    public SelectionBarBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, sViewsWithIds));
    }

    private SelectionBarBindingImpl(View view, Object[] views) {
        super(view, (MaterialButton) views[1], (LinearLayout) views[0]);
        this.mDirtyFlags = -1L;
        this.cancelButton.setTag(null);
        this.selectionLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.mCallback = new ClickDispatcher(1, 17, this);
        // Cancel closes the sheet (every actionState closes it) and saves nothing.
        ((View) views[2]).setOnClickListener(v -> { if (this.mViewModel != null) this.mViewModel.getMutableActionState().setValue(Boolean.FALSE); });
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        if ((dirtyFlags & 2) != 0) {
            this.cancelButton.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final void onClick(int sourceId) {
        SelectionViewModel selectionViewModel = this.mViewModel;
        if (selectionViewModel != null) {
            // Values are read when the button is clicked. For example, selectionRequired true with
            // an empty or null list launches the warning and commits nothing, while
            // selectionRequired false with a null list commits Collections.emptyList().
            boolean booleanValue = (Boolean) selectionViewModel.selectionRequired.getValue();
            LiveData selectedItems = selectionViewModel.mutableSelectedItems;
            if (booleanValue) {
                Collection collection = (Collection) selectedItems.getValue();
                if (collection == null || collection.isEmpty()) {
                    ShowSaveWarningRoutineKt.launchSaveWarning(selectionViewModel);
                    return;
                }
            }
            List list = (List) selectedItems.getValue();
            // A null list is replaced by an empty list, so this call never passes null to
            // setSelectedItems.
            selectionViewModel.setSelectedItems(list == null ? Collections.emptyList() : list);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    /** Marks every binding dirty again (the first-pass flag), so the next pass rebinds all. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (variableId == com.branelor.bralario.BR.viewModel) {
            this.mViewModel = (SelectionViewModel) variable;
            invalidateAll();
            return true;
        }
        return false;
    }
}
