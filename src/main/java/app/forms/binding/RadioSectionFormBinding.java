/*
 * Fills a single-choice question row from the base's radioModel. The constructor maps the views,
 * sets bit 0x2 and requests a rebind. Each pass with bit 0x1 or 0x2 pending writes the model's
 * description into requiredLabelView and a label built from its title and required flag into
 * counterView.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.bralario.R;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

public final class RadioSectionFormBinding extends RadioSectionBinding {
    /**
     * R.id.requiredFieldLabel (slot 4) and R.id.required_field_label (slot 9) are listed as
     * separate ids; slots 0 to 3 are filled from the views' binding tags.
     */
    public static final SparseIntArray  sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.requiredFieldLabel, 4);
        RadioSectionFormBinding.sViewsWithIds.put(R.id.sectionIndicatorView, 5);
        RadioSectionFormBinding.sViewsWithIds.put(R.id.questionsCounter, 6);
        RadioSectionFormBinding.sViewsWithIds.put(R.id.radioGroup, 7);
        RadioSectionFormBinding.sViewsWithIds.put(R.id.divider6, 8);
        RadioSectionFormBinding.sViewsWithIds.put(R.id.required_field_label, 9);
    }
    
    public long dirtyFlags;
    
    public RadioSectionFormBinding(final View view) {
        // 10 slots cover indices 0 to 9.
        this(view, mapBindings(null, view, 10, null, RadioSectionFormBinding.sViewsWithIds));
    }

    private RadioSectionFormBinding(final View view, final Object[] bindings) {
        // titleView receives slot 6, the R.id.questionsCounter view, and dividerView receives slot
        // 4, the R.id.requiredFieldLabel view; getErrorText() returns that slot 4 view.
        super(view, (ConstraintLayout)bindings[1], (AppCompatTextView)bindings[6], (RadioGroup)bindings[7], (View)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.requiredLabelView.setTag(null);
        this.counterView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final com.branelor.media.formsv2.details.models.QuestionUI.NumberQuestion radioModel = this.radioModel;
        // Bits 0x1 and 0x2; the constructor and invalidateAll() both set 0x2.
        final long changed = dirtyFlags & 0x3L;
        String title;
        String description;
        boolean required;
        // A pass with bits pending but no model writes null texts and a non-required label; a pass
        // with no relevant bits writes nothing.
        if (changed != 0L && radioModel != null) {
            title = radioModel.getTitle();
            description = radioModel.description;
            required = radioModel.required;
        }
        else {
            title = null;
            required = false;
            description = null;
        }
        if (changed != 0L) {
            BindingAdapters.bindText(this.requiredLabelView, description);
            ViewUtils.setQuestionLabel(this.counterView, required, title);
        }
    }
    
    /** A question or option set after the first pass sets the same bit as the constructor, so the next pass writes it. */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while the bit from the constructor or invalidateAll() is pending.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    public static RadioSectionFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates form_question_single_select_item through DataBindingUtil, which builds this
        // layout's generated binding.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_single_select_item, parent, attachToParent);
    }
}
