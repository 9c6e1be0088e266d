/*
 * Concrete binding for the date-and-time row. The constructor finds views by id through
 * viewIdIndices, passes them to the base in slot order, tags the root and marks itself dirty. A
 * single boolean, set by invalidateAll and cleared by executeBindings, is what hasPendingBindings
 * reports. Each pass only redraws the question label.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.branelor.bralario.R;
import app.ui.util.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds form_question_date_time_item: a date-and-time question, its date and its time field.
 */
public final class DateQuestionBindingImpl extends DateOnlyQuestionBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; the private constructor reads
     * slots 1 to 7 positionally, so slot 4, timeFieldLayout, becomes the base's timeInputLayout.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.questionContainer, 1);
        viewIdIndices.put(R.id.dateFieldLayout, 2);
        viewIdIndices.put(R.id.dateField, 3);
        viewIdIndices.put(R.id.timeFieldLayout, 4);
        viewIdIndices.put(R.id.timeField, 5);
        viewIdIndices.put(R.id.requiredMark, 6);
        viewIdIndices.put(R.id.errorMessage, 7);
    }

    public DateQuestionBindingImpl(View root) {
        // Eight slots are allocated; slot 0 is not read here. The nulls mean no binding component
        // and no included layouts.
        this(root, mapBindings(null, root, 8, null, viewIdIndices));
    }

    private DateQuestionBindingImpl(View root, Object[] bindings) {
        super(root, (ConstraintLayout) bindings[1], (TextInputLayout) bindings[2], (TextInputEditText) bindings[3], (TextInputLayout) bindings[4], (TextInputEditText) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        // Tagging the root lets DataBindingUtil find this binding from the view. invalidateAll
        // comes after so the first pass sees every field assigned.
        setRootTag(root);
        invalidateAll();
    }

    public static DateQuestionBindingImpl inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding registered for this layout; its generic
        // result is taken as this class.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.form_question_date_time_item, parent, attachToParent);
    }

    /** Set when the question changes, cleared once it is shown. */
    private boolean dirty;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    /** Shows the question's title, marked required or optional. */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before drawing, so a setQuestion during the pass sets it again and schedules
            // another pass.
            dirty = false;
        }
        // With no question, the label keeps whatever it showed before.
        if (mQuestion != null) {
            ViewUtils.setQuestionLabel(this.questionLabel, mQuestion.required, mQuestion.getTitle());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
