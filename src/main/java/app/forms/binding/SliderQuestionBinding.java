/*
 * Binds a scale question row: each pass writes the question's title to titleLabel and its required
 * flag and label to hintLabel through ViewUtils.setQuestionLabel, while the slider, tooltip and
 * end-value labels are only stored by SliderQuestionBindingBase and not written here. The
 * constructor maps thirteen view slots, sets dirty bit 2 and requests the first pass; because
 * SliderQuestionBindingBase.setQuestion calls invalidateAll, the override here turns each
 * setQuestion into a marked, scheduled rewrite.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;
import com.google.android.material.slider.Slider;

import adapters.BindingAdapters;

import com.branelor.media.formsv2.details.models.QuestionUI.FormQuestion;

import app.ui.util.ViewUtils;

public final class SliderQuestionBinding extends SliderQuestionBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    public SliderQuestionBinding(View view) {
        // Slots 4 to 12 of the thirteen come from sViewsWithIds: the slider at 10 and its labels
        // at 7, 8, 9, 11 and 12.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, SliderQuestionBinding.sViewsWithIds));
    }

    // Receives the views mapped from the layout by index.
    private SliderQuestionBinding(View view, Object[] views) {
        super(view, (ConstraintLayout) views[1], (TextView) views[11], (AppCompatTextView) views[6], (View) views[4], (TextView) views[12], (Slider) views[10], (TextView) views[8], (TextView) views[3], (TextView) views[2], (TextView) views[7], (TextView) views[9]);
        this.rootLayout.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.titleLabel.setTag(null);
        this.hintLabel.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding, where DataBindingUtil
        // looks it up.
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
            // Snapshot and clear under the lock, so a dirty bit set while the pass runs stays in
            // the field for the next pass.
            this.mDirtyFlags = 0L;
        }
        final FormQuestion model = this.model;
        // Bit 1 or 2 triggers the rewrite; a null question passes a null title and label with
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
            ViewUtils.setQuestionLabel(this.hintLabel, required, label);
        }
    }

    /** A question or option set after the first pass sets the same bit as the constructor, so the next pass writes it. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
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
    public final boolean onFieldChange(int fieldId, Object object, int propertyId) {
        // No observable fields are registered, so no field change causes a rebind.
        return false;
    }

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.required_field_label, 4);
        sViewsWithIds.put(R.id.sectionIndicatorView, 5);
        sViewsWithIds.put(R.id.questionsCounter, 6);
        sViewsWithIds.put(R.id.valueFrom, 7);
        sViewsWithIds.put(R.id.toolTip, 8);
        sViewsWithIds.put(R.id.valueTo, 9);
        sViewsWithIds.put(R.id.slider, 10);
        sViewsWithIds.put(R.id.leftLabel, 11);
        sViewsWithIds.put(R.id.rightLabel, 12);
    }

    public static SliderQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_scale_option_item, parent, attachToParent);
    }
}
