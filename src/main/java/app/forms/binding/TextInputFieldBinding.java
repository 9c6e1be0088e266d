/*
 * Abstract data-binding base for a text-input question row: it stores the row's title, required
 * label, counter, divider and the TextInputLayout with its edit text, plus the FormModel question
 * that subclasses such as PhoneInputBinding read in their binding pass. The getters expose the
 * edit text and the question under the names other code uses, and getInput and getEtAnswerResponse
 * return the same view.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.branelor.media.formsv2.details.models.QuestionUI.FormModel;

public abstract class TextInputFieldBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final View dividerView;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;
    /**
     * Not final, and set directly or through PhoneInputBinding.setQuestion; nothing here marks the
     * binding dirty when it changes.
     */
    public FormModel model;
    public final AppCompatTextView questionCounter;
    public final TextView requiredFieldLabel;
    public final ConstraintLayout rootLayout;
    public final TextView titleLabel;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TextInputFieldBinding(final View view, final View dividerView, final TextView titleLabel, final TextView requiredFieldLabel, final AppCompatTextView questionCounter, final ConstraintLayout rootLayout, final TextInputEditText inputEditText, final TextInputLayout inputLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.questionCounter = questionCounter;
        this.dividerView = dividerView;
        this.titleLabel = titleLabel;
        this.requiredFieldLabel = requiredFieldLabel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports every variable id as unknown, so the question is set through the
        // model field.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Requests a pass without setting dirty bits, so a subclass pass writes only what its own
        // flags mark.
        requestRebind();
    }

    /** The edited field and the question it answers, under the names of the phone row's listener (TaggedHolder kind 27). */
    public final TextInputEditText getInput() {
        return this.inputEditText;
    }

    public final FormModel getAnswer() {
        return this.model;
    }

    /** The answer field under the name the view holders use. */
    public final TextInputEditText getEtAnswerResponse() {
        return this.inputEditText;
    }
}
