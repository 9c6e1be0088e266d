/*
 * Binds an IdName item's name to a single MaterialTextView. No observables are registered, so the
 * text changes only when setItem or another invalidateAll call sets bit 4 and a pass runs.
 */
package app.selection.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import bindings.BindingAdapters;

import com.branelor.bralario.R;
import com.google.android.material.textview.MaterialTextView;

import items.IdName;

public final class ItemBindingImpl extends ItemBinding {
    public long mDirtyFlags;
    public final MaterialTextView titleView;

    public ItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 1, null, null));
    }

    /**
     * views[0] is the text view tagged in the layout; its tag is cleared after lookup, and the
     * root is tagged with this binding.
     */
    private ItemBindingImpl(View view, Object[] views) {
        super(0, view, null);
        this.mDirtyFlags = -1L;
        MaterialTextView materialTextView = (MaterialTextView) views[0];
        this.titleView = materialTextView;
        materialTextView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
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
        // Mask 5 matches bit 1 or the full-rebind bit 4. For example, flags equal to 4 with a null
        // item pass null to setText, while flags equal to 0 skip the write entirely.
        String name = ((dirtyFlags & 5) == 0 || idName == null) ? null : idName.name;
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setText(this.titleView, name);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    /** Marks every binding dirty again (the first-pass flag), so the next pass rebinds all. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
