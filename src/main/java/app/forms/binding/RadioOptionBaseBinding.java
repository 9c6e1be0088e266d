/*
 * Holds the radio button of a single selection row, with no variables and no flags of its own;
 * invalidateAll() only schedules a pass. inflate() builds the row from the single selection layout
 * through DataBindingUtil.
 */
package app.forms.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioOptionBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialRadioButton radioButton;

    static {
        DEFAULT_ID = 0;
    }

    public RadioOptionBaseBinding(final View view, final MaterialRadioButton radioButton) {
        super(null, view, 0);
        this.radioButton = radioButton;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /**
     * attachToParent true adds the inflated row to parent; false only uses parent for layout
     * parameters.
     */
    public static RadioOptionBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.branelor.bralario.R.layout.single_selection_item, parent, attachToParent);
    }
}
