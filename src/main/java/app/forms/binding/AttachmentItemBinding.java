/*
 * Binds one attachment row of a form, with no model variable to read. The constructor finds the
 * row's views once through mapBindings, hands them to the base binding and registers itself on the
 * root view. It then sets flag 2 and schedules a pass. That pass clears the content descriptions
 * of the icon and both texts and removes the icon's drawable. Later passes write only when bit 1
 * or 2 is set again.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

public final class AttachmentItemBinding extends AttachmentBaseBinding {
    /**
     * Filled by the static block below during class initialization, so the map is complete before
     * any constructor calls mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    public AttachmentItemBinding(final View view) {
        // sViewsWithIds maps slot 4, so the array from mapBindings needs at least 5 slots.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
    }

    private AttachmentItemBinding(final View view, final Object[] array) {
        super(view, (AppCompatImageButton) array[4], (ConstraintLayout) array[0], (ImageView) array[1], (TextView) array[2], (TextView) array[3]);
        // Clears the binding tags on the views mapBindings found by tag.
        this.container.setTag(null);
        this.attachmentIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Lets DataBindingUtil.getBinding(view) return this binding for the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1L initializer; 2 lies inside the 0x3 mask that executeBindings() tests.
            this.mDirtyFlags = 2L;
        }
        // Schedules the first executeBindings(), which sees flag 2.
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // The flags are read and cleared under the lock, so a flag set while this pass runs
        // survives for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: the constructor's 2 gives 2 & 0x3 = 2, so the views are reset; flags of 0 skip
        // both steps.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // On builds below SDK 4 the content description calls are skipped and only the
            // drawable is cleared.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.attachmentIcon.setContentDescription(null);
                this.titleText.setContentDescription(null);
                this.subtitleText.setContentDescription(null);
            }
            this.attachmentIcon.setImageDrawable(null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    static {
        sViewsWithIds.put(R.id.b_delete_attachment, 4);
    }

    public static AttachmentItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.forms_attachment_list_item, parent, attachToParent);
    }
}
