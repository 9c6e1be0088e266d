/*
 * Binds one attachment row. The icon follows the attachment's MIME type, while the name label is
 * exposed but never written here. setVariable stores the attachment and sets dirty bit 1,
 * invalidateAll sets bit 2, and executeBindings updates the icon when either bit is set.
 */
package app.attachments.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import app.attachment.AttachmentUI;

public final class AttachmentItemBindingImpl extends AttachmentItemBinding {

    public static final SparseIntArray viewIds;

    /**
     * Bit 1 marks a changed attachment and bit 2 a full rebind. The field holds all bits until the
     * constructor sets 2.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Only the name label is found by id. The icon reaches slot 1 through its binding tag in
        // the layout, and the root fills slot 0.
        sparseIntArray.put(R.id.tv_attachment_name, 2);
    }

    public AttachmentItemBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, viewIds));
    }

    private AttachmentItemBindingImpl(View view, Object[] bindings) {
        super(view, (ImageView) bindings[1], (TextView) bindings[2]);
        // Clears the binding tag that mapBindings used to find the icon.
        this.iconImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // Takes the flags and clears them under the lock, so a change that arrives during
            // binding sets a fresh bit and triggers another pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttachmentUI attachmentUI = this.attachment;
        // Mask 3 covers both bits. For example, a new row given an attachment has flags 2|1 = 3,
        // so the icon is set once on the first pass. A null attachment passes a null MIME type.
        if ((dirty & 3) != 0) {
            viewadapters.ViewBindingAdapters.setFileIcon(this.iconImage, attachmentUI != null ? attachmentUI.getMimeType() : null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /** The only variable is the attachment; any other id, or a value of another type, is refused. */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // variableId is not read: null or any AttachmentUI is stored whatever id is passed, and a
        // value of any other type returns false and changes nothing.
        if (variable != null && !(variable instanceof AttachmentUI)) {
            return false;
        }
        this.attachment = (AttachmentUI) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
