/*
 * Abstract data-binding base for a scale question row: it stores the row's views, including the
 * slider with its tooltip and end labels, and the FormValidator question, and leaves the binding
 * pass to subclasses. setQuestion stores the question and calls invalidateAll, which here only
 * requests a rebind and in SliderQuestionBinding also marks dirty bit 2.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import com.branelor.media.formsv2.details.models.QuestionUI.FormValidator;

public abstract class SliderQuestionBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final View dividerView;
    public final TextView hintLabel;
    public final TextView leftLabel;
    /**
     * Not final: it is set through setQuestion, which also schedules a rebind.
     */
    public FormValidator model;
    public final AppCompatTextView questionCounter;
    public final TextView rightLabel;
    public final ConstraintLayout rootLayout;
    public final Slider slider;
    public final TextView titleLabel;
    public final TextView toolTipLabel;
    public final TextView valueFromLabel;
    public final TextView valueToLabel;

    static {
        DEFAULT_FLAGS = 0;
    }

    public SliderQuestionBindingBase(final View view, final ConstraintLayout rootLayout, final TextView leftLabel, final AppCompatTextView questionCounter, final View dividerView, final TextView rightLabel, final Slider slider, final TextView toolTipLabel, final TextView titleLabel, final TextView hintLabel, final TextView valueFromLabel, final TextView valueToLabel) {
        // No binding component and no locally observed fields.
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.titleLabel = titleLabel;
        this.questionCounter = questionCounter;
        this.dividerView = dividerView;
        this.hintLabel = hintLabel;
        this.slider = slider;
        this.toolTipLabel = toolTipLabel;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.valueFromLabel = valueFromLabel;
        this.valueToLabel = valueToLabel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false reports every variable id as unknown, so the question comes in through
        // setQuestion.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** The scale row's names for the end values and its question. */
    public TextView getValueFrom() {
        return valueFromLabel;
    }

    public TextView getValueTo() {
        return valueToLabel;
    }

    public FormValidator getQuestion() {
        return model;
    }

    public void setQuestion(FormValidator question) {
        this.model = question;
        // A virtual call, so a subclass override decides which dirty bits are set before the pass
        // runs.
        invalidateAll();
    }
}
