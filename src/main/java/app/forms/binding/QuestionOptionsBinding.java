/*
 * Binds a multiple-select question to its row: executeBindings writes the question's title to
 * titleLabel and its required flag and label through ViewUtils.setQuestionLabel, while the options
 * RecyclerView is only handed to the base class and gets no data here. The constructor maps nine
 * view slots, sets dirty bit 2 and requests the first pass. setQuestion stores the question both
 * in mState, which getQuestion returns, and in model, which executeBindings reads.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.branelor.bralario.R;

import adapters.BindingAdapters;

import com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion;

import app.ui.util.ViewUtils;

public final class QuestionOptionsBinding extends OptionsListBaseBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public QuestionOptionsBinding(View view) {
        // Slots 4 to 8 of the nine come from sViewsWithIds, with the options list at slot 7.
        this(view, ViewDataBinding.mapBindings(null, view, 9, null, QuestionOptionsBinding.sViewsWithIds));
    }

    // Receives the views mapped from the layout by index.
    private QuestionOptionsBinding(View view, Object[] views) {
        super(view, (ConstraintLayout) views[1], (RecyclerView) views[7], (AppCompatTextView) views[6], (View) views[4], (TextView) views[3], (TextView) views[2]);
        this.rootLayout.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.titleLabel.setTag(null);
        this.requiredFieldLabel.setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FormQuestion model = this.model;
        // Bit 1 or 2 selects a rewrite; a null question then passes a null title and label with
        // required false.
        final long dirty = mDirtyFlags & 0x3L;
        String label;
        String title;
        boolean required;
        if (dirty != 0x0L && model != null) {
            label = model.label;
            title = model.getTitle();
            required = model.required;
        } else {
            label = null;
            required = false;
            title = null;
        }
        if (dirty != 0x0L) {
            BindingAdapters.bindText(this.titleLabel, title);
            ViewUtils.setQuestionLabel(this.requiredFieldLabel, required, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
        // No observable fields are tracked, so this always reports no change.
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.required_field_label, 4);
        sViewsWithIds.put(R.id.sectionIndicatorView, 5);
        sViewsWithIds.put(R.id.questionsCounter, 6);
        sViewsWithIds.put(R.id.options, 7);
        sViewsWithIds.put(R.id.divider7, 8);
    }

    public static QuestionOptionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_multiple_select_item, parent, attachToParent);
    }

    /** The bound question as executeBindings reads it; the view holders set it as question. */
    public FormQuestion model;

    public final com.branelor.media.formsv2.details.models.QuestionUI.ListQuestionUI getQuestion() {
        return this.mState;
    }

    public final void setQuestion(com.branelor.media.formsv2.details.models.QuestionUI.ListQuestionUI question) {
        // Marks nothing dirty, so the new question is drawn only when a later pass has bit 1 or 2
        // set.
        this.mState = question;
        this.model = question;
    }

    public final long getDirtyFlags() {
        return this.mDirtyFlags;
    }

    /**
     * Does not schedule a pass by itself.
     */
    public final void setDirtyFlags(long dirtyFlags) {
        this.mDirtyFlags = dirtyFlags;
    }
}
