/*
 * Holds the views of a date-time question row plus its model. setDetailModel() stores the model
 * and calls invalidateAll(), which here only requests a rebind and sets no dirty bits, so what
 * gets written is up to the subclass's executeBindings().
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DetailFormBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion detailModel;
    public final ConstraintLayout rootLayout;
    public final TextView             labelView;
    public final TextInputEditText    inputEditText;
    public final TextInputLayout      inputLayout;
    public final AppCompatTextView    titleView;
    public final View         dividerView;
    public final TextView             valueView;
    
    /**
     * Parameters arrive in a different order from the fields and are assigned by name; super gets
     * no binding component and zero observable fields.
     */
    public DetailFormBinding(final View view, final View dividerView, final TextView labelView, final TextView valueView, final AppCompatTextView titleView, final ConstraintLayout rootLayout, final TextInputEditText inputEditText, final TextInputLayout inputLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.inputLayout = inputLayout;
        this.inputEditText = inputEditText;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public void setDetailModel(com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion detailModel) {
        this.detailModel = detailModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so the model is not reachable through the generic variable
        // path; set it with setDetailModel().
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
