/*
 * Abstract base of the e-mail question row. It holds seven views fixed at construction plus the
 * current question, and exposes them again under the names its callers use. setQuestion stores the
 * question and requests a rebind. This base accepts no binding variables and keeps no dirty state,
 * so pending-work tracking and drawing belong to a subclass.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.media.formsv2.details.models.QuestionUI.EmailQuestion;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the e-mail question row (form_question_email_item): the title, description and answer
 * field, the required-field label ([divider]) and the question counter. The question rows read the
 * views under their own names through the getters at the end.
 */
public abstract class EmailQuestionItemBinding extends ViewDataBinding {
    public final View divider;
    public final TextView descriptionText;
    public final TextView titleText;
    public final AppCompatTextView questionCounter;
    public final ConstraintLayout container;
    public final TextInputEditText inputText;
    public final TextInputLayout inputLayout;

    /**
     * Null until setQuestion; only getQuestion reads it here.
     */
    @Nullable
    protected EmailQuestion mQuestion;

    protected EmailQuestionItemBinding(View root, View divider, TextView descriptionText, TextView titleText, AppCompatTextView questionCounter, ConstraintLayout container, TextInputEditText inputText, TextInputLayout inputLayout) {
        super((Object) null, root, 0);
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
        this.questionCounter = questionCounter;
        this.container = container;
        this.inputText = inputText;
        this.inputLayout = inputLayout;
    }

    @Nullable
    public EmailQuestion getQuestion() {
        return mQuestion;
    }

    public void setQuestion(@Nullable EmailQuestion question) {
        this.mQuestion = question;
        // Calls invalidateAll so a subclass override that records pending work runs on every new
        // question.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every id is refused, so the question is settable only through setQuestion.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; hasPendingBindings and executeBindings are left to a subclass.
        requestRebind();
    }

    public TextInputEditText getEtAnswerResponse() {
        return inputText;
    }

    public TextView getQuestionText() {
        return titleText;
    }

    public TextInputLayout getTextResponse() {
        return inputLayout;
    }

    /**
     * Several getter pairs return the same field: getEmailError and getDividerView both give
     * divider, getQuestionContainer and getRootLayout both give container, and getTextResponse and
     * getEmailInputLayout both give inputLayout. Callers using either name of a pair touch the
     * same view.
     */
    public View getEmailError() {
        return divider;
    }

    public ConstraintLayout getQuestionContainer() {
        return container;
    }

    public View getDividerView() {
        return divider;
    }

    public ConstraintLayout getRootLayout() {
        return container;
    }

    public TextInputLayout getEmailInputLayout() {
        return inputLayout;
    }
}
