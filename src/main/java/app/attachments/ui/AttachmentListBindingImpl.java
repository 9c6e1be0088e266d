/*
 * Binds a layout with several root views, finding the recycler view and the empty-state text by
 * their binding tags rather than by id. There are no variables or observables, so executeBindings
 * only clears the dirty bit.
 */
package app.attachments.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

public final class AttachmentListBindingImpl extends AttachmentListBinding {
    public long dirtyFlags;

    public AttachmentListBindingImpl(View[] views) {
        // Two slots and no id map: both views come from layout binding tags, with the recycler in
        // slot 0 and the empty text in slot 1.
        this(views, ViewDataBinding.mapBindings(null, views, 2, null, null));
    }

    private AttachmentListBindingImpl(View[] views, Object[] bindings) {
        // The first root view becomes the binding's root.
        super(views[0], (RecyclerView) bindings[0], (MaterialTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        // Registers this binding on every root view, not only the first.
        this.setRootTag(views);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) return false;
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    // The layout binds no variables.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
