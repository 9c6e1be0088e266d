/*
 * Binds a multiple option question row. The question's description goes into requiredLabel, and
 * its title and required state go to ViewUtils.setQuestionLabel for sectionLabel. The constructor
 * maps ten slots, passes eight views to the base, registers itself on the root and sets flag 2, so
 * the first pass writes both labels. Bits 1 and 2 form the mask, and invalidateAll() is not
 * overridden. setQuestion() only stores the question, so a new question reaches the labels on a
 * pass whose flags have bit 1 or 2 set, as setDirtyFlags() can arrange.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

import com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion;

import com.branelor.bralario.R;

public final class DropdownBinding extends DropdownBaseBinding {
    /**
     * Maps view ids to slots 4 to 9; slots 0 to 3 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Replaced by 2 in the constructor.
     */
    public long mDirtyFlags = -1L;

    public DropdownBinding(final View view) {
        // Ids map slots 4 to 9, so mapBindings must return 10 slots.
        this(view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private DropdownBinding(final View view, final Object[] array) {
        super(view, (LinearLayout) array[1], (AutoCompleteTextView) array[8], (TextInputLayout) array[7], (RecyclerView) array[9], (AppCompatTextView) array[6], (View) array[4], (TextView) array[3], (TextView) array[2]);
        // Clears the binding tags of the tagged views, including the root layout in slot 0.
        this.container.setTag(null);
        ((ConstraintLayout) array[0]).setTag(null);
        this.requiredLabel.setTag(null);
        this.sectionLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
        // Read through the FormQuestion type for the title, description and required fields.
        final FormQuestion mOptions = super.mOptions;
        // Example: the constructor's 2 gives changed = 2, so the labels are written. After that
        // pass the flags are 0, so a pass requested by invalidateAll() writes nothing.
        final long changed = dirtyFlags & 0x3L;
        String title;
        String description;
        boolean required;
        if (changed != 0L && mOptions != null) {
            title = mOptions.getTitle();
            description = mOptions.description;
            required = mOptions.required;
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
        sViewsWithIds.put(R.id.required_field_label, 4);
        sViewsWithIds.put(R.id.sectionIndicatorView, 5);
        sViewsWithIds.put(R.id.questionsCounter, 6);
        sViewsWithIds.put(R.id.menu, 7);
        sViewsWithIds.put(R.id.dropdown_menu, 8);
        sViewsWithIds.put(R.id.options, 9);
    }

    public static DropdownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_multiple_option_item, parent, attachToParent);
    }

    // The view holders set the bound question and the dirty flags under these names.
    public final com.branelor.media.formsv2.details.models.QuestionUI.CheckboxQuestionUI getQuestion() {
        return this.mOptions;
    }

    public final void setQuestion(com.branelor.media.formsv2.details.models.QuestionUI.CheckboxQuestionUI question) {
        // No rebind is requested here: the labels keep the old question until a pass runs with bit
        // 1 or 2 set.
        this.mOptions = question;
    }

    public final long getDirtyFlags() {
        return this.mDirtyFlags;
    }

    public final void setDirtyFlags(long dirtyFlags) {
        // Example: setDirtyFlags(2) makes hasPendingBindings() return true and makes the next
        // executeBindings() rewrite both labels; setDirtyFlags(0) makes it return false.
        this.mDirtyFlags = dirtyFlags;
    }
}
