/*
 * The constructor casts the mapped views into DropdownRadioBindingBase, clears their binding tags
 * and attaches the binding to the root view. It then sets bit 0x2 so the first pass runs. Each
 * pass starts by swapping dirtyFlags to zero under the instance lock.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.branelor.bralario.R;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.util.ViewUtils;

import adapters.BindingAdapters;

/**
 * Binds the dropdown question layout with no model, so executeBindings() always writes null text and a
 * non-required label.
 */
public final class DropdownFormBinding extends DropdownRadioBindingBase {
    /**
     * Slots 4 to 10 come from these ids; slots 0 to 3 are not listed here and are filled from the
     * views' binding tags.
     */
    public static final SparseIntArray       sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.required_field_label, 4);
        DropdownFormBinding.sViewsWithIds.put(R.id.sectionIndicatorView, 5);
        DropdownFormBinding.sViewsWithIds.put(R.id.questionsCounter, 6);
        DropdownFormBinding.sViewsWithIds.put(R.id.menu, 7);
        DropdownFormBinding.sViewsWithIds.put(R.id.dropdown_menu, 8);
        DropdownFormBinding.sViewsWithIds.put(R.id.radioGroup, 9);
        DropdownFormBinding.sViewsWithIds.put(R.id.divider5, 10);
    }
    
    public long dirtyFlags;
    
    public DropdownFormBinding(final View view) {
        // 11 slots cover indices 0 to 10.
        this(view, mapBindings(null, view, 11, null, DropdownFormBinding.sViewsWithIds));
    }

    private DropdownFormBinding(final View view, final Object[] bindings) {
        super(view, (ConstraintLayout)bindings[1], (AutoCompleteTextView)bindings[8], (TextInputLayout)bindings[7], (AppCompatTextView)bindings[6], (RadioGroup)bindings[9], (View)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.descriptionView.setTag(null);
        this.counterView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 falls inside the 0x3 mask in executeBindings(), so the first pass through executeBindings() writes the
            // views.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a request that arrives during the pass
        // sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BindingAdapters.bindText(this.descriptionView, null);
            ViewUtils.setQuestionLabel(this.counterView, false, null);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while the constructor's bit is pending; each pass resets it to zero.
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    /**
     * Inflates form_question_single_option_item through DataBindingUtil, which builds the binding
     * generated for that layout; attachToParent decides whether the view is added to parent.
     */
    public static DropdownFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.form_question_single_option_item, parent, attachToParent);
    }
}
