/*
 * Concrete binding for the time question row. The constructor fetches views by id through
 * viewIdIndices, hands them to DetailFormBinding in slot order, tags the root and flags itself
 * dirty. A boolean set by invalidateAll and cleared at the start of executeBindings drives
 * hasPendingBindings. Each pass draws only the title label from detailModel.
 */
package app.forms.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.branelor.bralario.R;
import app.ui.util.ViewUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds form_question_time_item: a time question.
 */
public final class DateTimeQuestionBinding extends DetailFormBinding {
    /**
     * View id to array slot; slots 1 to 7 are passed to the base constructor in this order, so
     * slot 4, titleView, is the view the label is drawn into.
     */
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    static {
        viewIdIndices.put(R.id.dividerView, 1);
        viewIdIndices.put(R.id.labelView, 2);
        viewIdIndices.put(R.id.valueView, 3);
        viewIdIndices.put(R.id.titleView, 4);
        viewIdIndices.put(R.id.rootLayout, 5);
        viewIdIndices.put(R.id.inputEditText, 6);
        viewIdIndices.put(R.id.inputLayout, 7);
    }

    public DateTimeQuestionBinding(View root) {
        // Allocates 8 slots with no binding component and no included layouts; slot 0 is not read
        // here.
        this(root, mapBindings(null, root, 8, null, viewIdIndices));
    }

    private DateTimeQuestionBinding(View root, Object[] bindings) {
        // The casts follow the slot order above, so reordering viewIdIndices without reordering
        // these casts would fail with a ClassCastException at construction.
        super(root, (View) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[5], (TextInputEditText) bindings[6], (TextInputLayout) bindings[7]);
        setRootTag(root);
        // Runs after setRootTag so the row is already findable by its view when the first pass is
        // scheduled.
        invalidateAll();
    }

    public static DateTimeQuestionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflation goes through DataBindingUtil, which returns the binding registered for
        // form_question_time_item.
        return androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.form_question_time_item, parent, attachToParent);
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
            // Reset before drawing, so a change made while the label is set marks the row dirty
            // again.
            dirty = false;
        }
        // Skips drawing while detailModel is null, leaving the title view unchanged.
        if (detailModel != null) {
            ViewUtils.setQuestionLabel(this.titleView, detailModel.required, detailModel.getTitle());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
