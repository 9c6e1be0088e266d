/*
 * Holds the views of a text-answer question and the TextQuestion it shows, and exposes them again
 * under alternative getter names. setQuestion() stores the model and calls invalidateAll(), which
 * the subclass overrides to mark its bits before requesting the rebind.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for an e-mail text question; the shown subclass fills the views from emailModel in executeBindings().
 */
public abstract class EmailInputBinding extends ViewDataBinding {
    public static final int NONE = 0;
    /**
     * Read once per pass by executeBindings(); assigning it directly schedules nothing, while
     * setQuestion() also invalidates.
     */
    public com.branelor.media.formsv2.details.models.QuestionUI.TextQuestion emailModel;
    public final ConstraintLayout    rootLayout;
    public final TextView            descriptionView;
    public final TextView            counterView;
    public final View        dividerView;
    public final TextInputEditText   emailEditText;
    public final TextInputLayout     emailInputLayout;
    public final AppCompatTextView   titleView;
    
    /**
     * Parameters are assigned by name, in an order that differs from the field order; super gets
     * no binding component and zero observable fields.
     */
    public EmailInputBinding(final View view, final ConstraintLayout rootLayout, final TextInputLayout emailInputLayout, final TextInputEditText emailEditText, final AppCompatTextView titleView, final View dividerView, final TextView descriptionView, final TextView counterView) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.emailInputLayout = emailInputLayout;
        this.emailEditText = emailEditText;
        this.titleView = titleView;
        this.dividerView = dividerView;
        this.descriptionView = descriptionView;
        this.counterView = counterView;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, so the question reaches the binding through setQuestion() or
        // the field, not this path.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets no dirty bits here; EmailInputImplBinding overrides it to set 0x4 first.
        requestRebind();
    }

    /** The text question row's names for these views (TextQuestionViewHolder2, FormQuestionAdapter). */
    public TextInputEditText getAnswerInput() {
        return emailEditText;
    }

    /**
     * Returns the TextInputLayout whose counter the subclass configures.
     */
    public TextInputLayout getAnswerInputLayout() {
        return emailInputLayout;
    }

    public AppCompatTextView getQuestionTitle() {
        return titleView;
    }

    public View getErrorLayout() {
        // Returns dividerView under the error-layout name.
        return dividerView;
    }

    public ConstraintLayout getQuestionContainer() {
        return rootLayout;
    }

    public com.branelor.media.formsv2.details.models.QuestionUI.TextQuestion getQuestion() {
        return emailModel;
    }

    public void setQuestion(com.branelor.media.formsv2.details.models.QuestionUI.TextQuestion question) {
        this.emailModel = question;
        invalidateAll();
    }

    /** The answer field under the name the view holders use. */
    public final TextInputEditText getEtAnswerResponse() {
        return this.emailEditText;
    }
}
