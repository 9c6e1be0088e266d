package app.forms.binding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Base for a radio option row: it holds only the button and declares no bound variable.
 */
public abstract class RadioOptionBaseBinding extends r_2 {
    public static final int DEFAULT_ID;
    public final MaterialRadioButton radioButton;

    static {
        DEFAULT_ID = 0;
    }

    public RadioOptionBaseBinding(final View view, final MaterialRadioButton radioButton) {
        super(0, view, null);
        this.radioButton = radioButton;
    }
}
