/*
 * Binds a document attachment row. The constructor maps eight slots into the
 * DocumentAttachmentBinding fields, and executeBindings copies the attachment's file name,
 * created-at time and MIME type into the icon, time and file-name views. Updates are driven only
 * by mDirtyFlags, which starts at 2 and is reset to 2 by invalidateAll; the mask 3 in
 * executeBindings catches that bit. No observables are watched, so onFieldChange has nothing to
 * route.
 */
package app.bralario.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

import app.attachment.AttachmentUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class MessageItemBinding extends DocumentAttachmentBinding {

    /**
     * Slots 1 to 3 (icon, file name, time) have no id entry; mapBindings finds them by their
     * layout binding tags, which the constructor then clears with setTag(null).
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.card, 4);
        ids.put(R.id.container, 5);
        ids.put(R.id.iv_flagged_icon, 6);
        ids.put(R.id.b_options, 7);
    }

    public long mDirtyFlags;

    public MessageItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private MessageItemBinding(View view, Object[] additionalFields) {
        // Arguments follow the base constructor's order, not slot order: options button 7, card 4,
        // container 5, icon 1, flagged icon 6, time 3, file name 2.
        super(view, (MaterialButton) additionalFields[7],
            (CardView) additionalFields[4],
            (ConstraintLayout) additionalFields[5], (ImageView) additionalFields[1],
            (ImageView) additionalFields[6], (TimeAgo) additionalFields[3],
            (TextView) additionalFields[2]);
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        ((ConstraintLayout) additionalFields[0]).setTag(null);
        this.timeAgo.setTag(null);
        this.fileNameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags under the lock means an invalidateAll that arrives during
        // a pass sets a fresh bit and causes another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AttachmentUI attachment = this.attachment;
        String attachmentCreatedAt = null;
        String attachmentFileName = null;

        // Example: after invalidateAll, 2 & 3 = 2, so the values are read and the views are bound;
        // a zero result skips all view work.
        if ((dirtyFlags & 3L) != 0) {

                // A null attachment leaves both strings null, so the views are bound with null
                // text and the icon adapter receives a null MIME type.
                if (attachment != null) {
                    attachmentCreatedAt = attachment.getCreatedAt();
                    attachmentFileName = attachment.getFileName();
                }
        }

        if ((dirtyFlags & 3L) != 0) {
            // Content descriptions are set only when getBuildSdkInt() is at least 4; the image and text
            // binding happen either way.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.icon.setContentDescription(attachmentFileName);
                this.timeAgo.setContentDescription(attachmentCreatedAt);
                this.fileNameText.setContentDescription(attachmentFileName);
            }
            viewadapters.ViewBindingAdapters.setFileIcon(this.icon, attachment != null ? attachment.getMimeType() : null);
            TextViewBindingAdapter.setText(this.timeAgo, attachmentCreatedAt);
            TextViewBindingAdapter.setText(this.fileNameText, attachmentFileName);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * No variable is set by id; the owner sets the fields directly.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
