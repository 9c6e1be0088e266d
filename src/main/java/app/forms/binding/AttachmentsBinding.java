/*
 * Binds the file upload question row, whose labels show the question's title, description and
 * required state. The constructor maps eleven view slots, passes the views to the base, tags the
 * root with this binding, sets flag 4 and requests a rebind. Each executeBindings() pass takes and
 * clears the flags. When any bit in 0x5 is set, the pass reads the question and writes the
 * description into requiredLabel. It also passes the required state and title to
 * ViewUtils.setQuestionLabel for sectionLabel.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

import com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion;

import com.branelor.bralario.R;

public final class AttachmentsBinding extends AttachmentsBaseBinding {
    /**
     * Maps view ids to slots 4 to 10; slots 0 to 3 are filled from binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 4 in the constructor; any nonzero value makes hasPendingBindings() return true.
     */
    public long mDirtyFlags = -1L;

    public AttachmentsBinding(final View view) {
        // sViewsWithIds maps slots up to 10, so mapBindings must return 11 slots.
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, sViewsWithIds));
    }

    private AttachmentsBinding(final View view, final Object[] array) {
        super(view, (MaterialButton) array[8], (TextView) array[10], (ConstraintLayout) array[1], (AppCompatTextView) array[6], (View) array[4], (RecyclerView) array[7], (TextView) array[3], (TextView) array[2]);
        // Clears the binding tags of the tagged views, including the root layout in slot 0.
        this.container.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.requiredLabel.setTag(null);
        this.sectionLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        // The flags are taken and cleared under the lock, so a flag set during this pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read through the FormQuestion type, which supplies the title, description and required
        // fields used below.
        final FormQuestion mAttachments = super.mAttachments;
        // Bit 4 comes from the constructor and invalidateAll(), and bit 1 is tested as well.
        // Example: flags of 4 give changed = 4, so the labels are written; flags of 0 give 0, so
        // nothing is touched.
        final long changed = dirtyFlags & 0x5L;
        String title;
        String description;
        boolean required;
        // With no question set, a flagged pass still sends null texts and required false to the
        // labels.
        if (changed != 0L && mAttachments != null) {
            title = mAttachments.getTitle();
            description = mAttachments.description;
            required = mAttachments.required;
        } else {
            title = null;
            required = false;
            description = null;
        }
        if (changed != 0L) {
            BindingAdapters.setText(this.requiredLabel, description);
            ViewUtils.setQuestionLabel(this.sectionLabel, required, title);
        }
    }

    /** A question or option set after the first pass sets the same bit as the constructor, so the next pass writes it. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    static {
        // Slot 4 becomes divider, 6 counter, 7 the list, 8 the attach button and 10 limitText.
        sViewsWithIds.put(R.id.required_field_label, 4);
        sViewsWithIds.put(R.id.sectionIndicatorView, 5);
        sViewsWithIds.put(R.id.questionsCounter, 6);
        sViewsWithIds.put(R.id.rv_attachments, 7);
        sViewsWithIds.put(R.id.attach_file_button, 8);
        sViewsWithIds.put(R.id.divider4, 9);
        sViewsWithIds.put(R.id.attachments_limit_tv, 10);
    }

    public static AttachmentsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_file_upload, parent, attachToParent);
    }
}
