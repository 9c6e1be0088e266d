/*
 * Holds the views of a multiple option question row and the question it shows. These are a
 * container, a dropdown field inside its TextInputLayout, an options list, a counter, a divider
 * and two labels. The constructor only stores the views the concrete binding maps. invalidateAll()
 * here schedules a pass without setting a flag. DropdownBinding keeps this version, so such a pass
 * writes nothing unless flags were already set.
 */
package app.forms.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.branelor.media.formsv2.details.models.QuestionUI.CheckboxQuestionUI;

public abstract class DropdownBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final LinearLayout container;
    public final AutoCompleteTextView dropdown;
    public final TextInputLayout dropdownLayout;
    public final AppCompatTextView counter;
    public final View divider;
    public final RecyclerView optionsList;
    public final TextView requiredLabel;
    public final TextView sectionLabel;
    /**
     * Read by DropdownBinding.executeBindings() and set through its setQuestion().
     */
    public CheckboxQuestionUI mOptions;

    static {
        DEFAULT_ID = 0;
    }

    public DropdownBaseBinding(final View view, final LinearLayout container, final AutoCompleteTextView dropdown, final TextInputLayout dropdownLayout, final RecyclerView optionsList, final AppCompatTextView counter, final View divider, final TextView requiredLabel, final TextView sectionLabel) {
        super(null, view, 0);
        this.container = container;
        this.dropdown = dropdown;
        this.dropdownLayout = dropdownLayout;
        this.optionsList = optionsList;
        this.counter = counter;
        this.divider = divider;
        this.requiredLabel = requiredLabel;
        this.sectionLabel = sectionLabel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** The options list under the name the view holders use. */
    public final RecyclerView getOptions() {
        return this.optionsList;
    }
}
