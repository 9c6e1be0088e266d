/*
 * Abstract binding base for a date-only question row. It keeps its five views, set once in the
 * constructor, plus the question to show. A new question is stored and followed by invalidateAll,
 * which here just schedules a rebind, leaving dirty tracking and drawing to a subclass.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.branelor.media.formsv2.details.models.QuestionUI.DateTimeQuestion;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the date question row (form_question_date_item): the date field, its layout, the required mark and the error message.
 */
public abstract class DateQuestionBinding extends ViewDataBinding {
    public final ConstraintLayout questionContainer;
    public final TextInputLayout dateFieldLayout;
    public final TextInputEditText dateField;
    public final TextView requiredMark;
    public final TextView errorMessage;

    /**
     * Stays null until setQuestion; only getQuestion reads it here.
     */
    @Nullable
    protected DateTimeQuestion mQuestion;

    protected DateQuestionBinding(View root, ConstraintLayout questionContainer, TextInputLayout dateFieldLayout, TextInputEditText dateField, TextView requiredMark, TextView errorMessage) {
        super((Object) null, root, 0);
        this.questionContainer = questionContainer;
        this.dateFieldLayout = dateFieldLayout;
        this.dateField = dateField;
        this.requiredMark = requiredMark;
        this.errorMessage = errorMessage;
    }

    @Nullable
    public DateTimeQuestion getQuestion() {
        return mQuestion;
    }

    public void setQuestion(@Nullable DateTimeQuestion question) {
        this.mQuestion = question;
        // Calls the overridable invalidateAll, so a subclass that keeps a dirty marker sets it on
        // every question change.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false for every id tells the binding framework that no variable is known by id
        // on this row.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Keeps no flags of its own; hasPendingBindings and executeBindings are left to a
        // subclass.
        requestRebind();
    }
}
