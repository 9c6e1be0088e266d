/*
 * Holds the one radio button of a single choice row. It binds no variable, and invalidateAll()
 * only schedules a pass, so all dirty state lives in the subclass.
 */
package app.forms.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public abstract class RadioButtonBaseBinding extends ViewDataBinding {
    public final MaterialRadioButton radioButton;

    public RadioButtonBaseBinding(final View view, final MaterialRadioButton radioButton) {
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
}
