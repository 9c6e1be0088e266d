/*
 * Locates the link sheet's title, subtitle, input layout, input and add button by id, and binds no
 * data. The constructor passes the button and input to the base class, tags the root with this
 * binding and asks for a first rebind, which only clears the dirty bit.
 */
package app.attachments.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

public final class AddLinkBindingImpl extends AddLinkBinding {

    /**
     * Set to 1 when a full rebind is pending and cleared to 0 by executeBindings.
     */
    public long dirtyFlags;

    /**
     * Id-to-slot table for mapBindings; slot 0 is reserved for the root.
     */
    public static final SparseIntArray viewIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_title, 1);
        viewIds.put(R.id.link_subtitle, 2);
        viewIds.put(R.id.til_link_text, 3);
        viewIds.put(R.id.tie_link, 4);
        viewIds.put(R.id.b_add_link, 5);
    }

    public AddLinkBindingImpl(View view) {
        // Six slots cover the root and the five mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIds));
    }

    private AddLinkBindingImpl(View view, Object[] bindings) {
        // Slot 5 holds b_add_link and slot 4 holds tie_link.
        super(view, (MaterialButton) bindings[5], (RequiredFieldTextInputEditText) bindings[4]);
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on its root so it can be fetched from the view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending from construction or invalidateAll until executeBindings runs.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
        // Nothing is observed, so changes are ignored and no rebind is requested.
        return false;
    }
}
