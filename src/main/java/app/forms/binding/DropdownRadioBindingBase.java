/*
 * Abstract data-binding base for a dropdown question row with a radio group: it holds the row's
 * views and the question, and leaves the binding pass to subclasses. titleLabel and
 * requiredFieldLabel are also stored as descriptionView and counterView, so each pair names one
 * view object, and text set through either name changes the same view.
 */
package app.forms.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class DropdownRadioBindingBase extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    public final AutoCompleteTextView dropdown;
    public final TextInputLayout dropdownLayout;
    public final AppCompatTextView questionCounter;
    public final TextView requiredFieldLabel;
    public final RadioGroup radioGroup;
    public final ConstraintLayout rootLayout;
    public final TextView titleLabel;
    /** The same views under the names the dropdown row binding writes them by. */
    public final TextView descriptionView;
    public final TextView counterView;

    static {
        DEFAULT_FLAGS = 0;
    }

    public DropdownRadioBindingBase(final View view, final ConstraintLayout rootLayout, final AutoCompleteTextView dropdown, final TextInputLayout textInputLayout, final AppCompatTextView questionCounter, final RadioGroup radioGroup, final View dividerView, final TextView titleLabel, final TextView requiredFieldLabel) {
        // No binding component, and no locally observed fields for the base to track.
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.dropdown = dropdown;
        this.dropdownLayout = textInputLayout;
        this.questionCounter = questionCounter;
        this.radioGroup = radioGroup;
        this.titleLabel = titleLabel;
        this.requiredFieldLabel = requiredFieldLabel;
        this.descriptionView = titleLabel;
        this.counterView = requiredFieldLabel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells callers of setVariable that no variable id is known, so the
        // question has to be set through the public question field.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Schedules a pass without marking any dirty bits; what gets redrawn is up to the
        // subclass's executeBindings.
        requestRebind();
    }

    /** The question shown; DropdownQuestionViewHolder sets it (null clears the row). */
    public com.branelor.media.formsv2.details.models.QuestionUI.SingleOptionQuestion question;

    /** The title under the name the view holders use. */
    public final TextView getTitleView() {
        return this.titleLabel;
    }
}
