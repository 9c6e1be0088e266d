/*
 * Abstract binding base for a question row with separate date and time fields. It holds views
 * fixed at construction and the current question. setQuestion stores the question and calls
 * invalidateAll, which here only requests a rebind. A subclass overrides invalidateAll and
 * executeBindings to track pending work and draw from mQuestion.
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
 * Base of a date-and-time question row laid out as two fields (date and time), with its label, required label and container.
 */
public abstract class DateOnlyQuestionBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextInputLayout dateInputLayout;
    public final TextInputEditText date;
    public final TextInputLayout timeInputLayout;
    public final TextInputEditText time;
    public final TextView questionLabel;
    public final TextView requiredLabel;

    /**
     * Null until setQuestion runs, so a subclass must check it before reading its fields.
     */
    @Nullable
    protected DateTimeQuestion mQuestion;

    protected DateOnlyQuestionBinding(View root, ConstraintLayout container, TextInputLayout dateInputLayout, TextInputEditText date, TextInputLayout timeInputLayout, TextInputEditText time, TextView questionLabel, TextView requiredLabel) {
        super((Object) null, root, 0);
        this.container = container;
        this.dateInputLayout = dateInputLayout;
        this.date = date;
        this.timeInputLayout = timeInputLayout;
        this.time = time;
        this.questionLabel = questionLabel;
        this.requiredLabel = requiredLabel;
    }

    @Nullable
    public DateTimeQuestion getQuestion() {
        return mQuestion;
    }

    public void setQuestion(@Nullable DateTimeQuestion question) {
        this.mQuestion = question;
        // Going through invalidateAll, not requestRebind directly, lets a subclass override raise
        // its own dirty marker before the rebind is scheduled.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // No variable id is accepted, so a question reaches this row only through setQuestion.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }
}
