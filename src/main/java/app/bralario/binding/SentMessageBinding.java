/*
 * Binds an image attachment row. The constructor maps six slots into the MessageOptionsBinding
 * fields. executeBindings reads the file name, created-at time and URL from viewModel, loads the
 * URL into flaggedIcon and shows the time in timeAgo. invalidateAll writes 4 and the pass tests
 * mask 5, so each setAttachment in the base, which calls invalidateAll, reruns the whole pass.
 */
package app.bralario.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.TimeAgo;
import com.branelor.bralario.R;
import com.google.android.material.button.MaterialButton;

import adapters.BindingAdapters;
import app.attachment.AttachmentUI;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SentMessageBinding extends MessageOptionsBinding {

    /**
     * Slot 1 (the image, held as flaggedIcon) and slot 2 (the time) have no id entry, so
     * mapBindings finds them by binding tags; the view with id iv_flagged_icon lands in slot 3 and
     * is held as sentIcon.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.iv_flagged_icon, 3);
        ids.put(R.id.b_options, 4);
        ids.put(R.id.b_options_sent, 5);
    }

    public long mDirtyFlags;

    public SentMessageBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private SentMessageBinding(View view, Object[] additionalFields) {
        // The base constructor's order differs from slot order: options 4, sent options 5, root 0
        // as contentLayout, image 1, flag icon 3, time 2.
        super(view, (MaterialButton) additionalFields[4],
            (MaterialButton) additionalFields[5],
            (ConstraintLayout) additionalFields[0], (ImageView) additionalFields[1],
            (ImageView) additionalFields[3], (TimeAgo) additionalFields[2]);
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        this.flaggedIcon.setTag(null);
        this.timeAgo.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // Reading and zeroing the flags under the lock means a setAttachment made mid-pass leaves
        // a fresh 4 and schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Worked case: setAttachment(null) sets mDirtyFlags to 4; 4 & 5 = 4, so the block runs
        // with all three strings null, and setImageUrl receives a null URL.
        AttachmentUI viewModel = this.viewModel;
        String viewModelFileName = null;
        String viewModelCreatedAt = null;
        String viewModelUrl = null;

        if ((dirtyFlags & 5L) != 0) {

                if (viewModel != null) {
                    viewModelFileName = viewModel.getFileName();
                    viewModelCreatedAt = viewModel.getCreatedAt();
                    viewModelUrl = viewModel.getUrl();
                }
        }

        if ((dirtyFlags & 5L) != 0) {
            // Content descriptions depend on getBuildSdkInt() being at least 4; the image and time text are
            // bound regardless.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.flaggedIcon.setContentDescription(viewModelFileName);
                this.timeAgo.setContentDescription(viewModelCreatedAt);
            }
            BindingAdapters.setImageUrl(this.flaggedIcon, viewModelUrl);
            TextViewBindingAdapter.setText(this.timeAgo, viewModelCreatedAt);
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
            this.mDirtyFlags = 4L;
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
