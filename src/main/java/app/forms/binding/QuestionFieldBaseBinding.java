/*
 * Holds the views of a consent question row and the consent question it shows. These are a button,
 * a text field inside its TextInputLayout, a counter, a divider, a container and three text views.
 * The constructor only stores what the concrete binding maps. setQuestion() stores the question
 * without calling invalidateAll(), so a new question shows only on a pass with a flag the subclass
 * tests. SignatureBinding tests 0x5 and sets 4 in its constructor.
 */
package app.forms.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import com.branelor.media.formsv2.details.models.QuestionUI.ConsentQuestion;

public abstract class QuestionFieldBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialButton button;
    public final TextInputEditText inputText;
    public final View divider;
    public final ConstraintLayout layout;
    public final TextView label;
    public final TextInputLayout inputLayout;
    public final AppCompatTextView counter;
    public final TextView hintText;
    public final TextView errorText;
    /**
     * Read by SignatureBinding.executeBindings(); a null value there sends null texts and required
     * false.
     */
    public ConsentQuestion state;

    static {
        DEFAULT_ID = 0;
    }

    public QuestionFieldBaseBinding(final View view, final MaterialButton button, final ConstraintLayout layout, final TextView label, final TextInputLayout inputLayout, final TextInputEditText inputText, final AppCompatTextView counter, final View divider, final TextView hintText, final TextView errorText) {
        super(null, view, 0);
        this.button = button;
        this.layout = layout;
        this.label = label;
        this.inputLayout = inputLayout;
        this.inputText = inputText;
        this.counter = counter;
        this.divider = divider;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    /** The consent question shown by this row. */
    public ConsentQuestion getQuestion() {
        return state;
    }

    /** Binds the consent question shown by this row. */
    public void setQuestion(ConsentQuestion question) {
        this.state = question;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass; SignatureBinding keeps this version, so with no flag set its pass
        // writes nothing.
        requestRebind();
    }
}
