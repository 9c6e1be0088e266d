package app.forms.binding;

import android.view.View;

import androidx.databinding.r_2;

import com.google.android.material.checkbox.MaterialCheckBox;

import model.AnswerOption;

/**
 * Base for a single checkbox row. Subclasses read mItem on refresh; assigning it sets no dirty
 * flag.
 */
public abstract class CheckBoxFieldBaseBinding extends r_2 {
    public static final int DEFAULT_ID;
    public final MaterialCheckBox checkBox;
    public AnswerOption mItem;

    static {
        DEFAULT_ID = 0;
    }

    public CheckBoxFieldBaseBinding(final View view, final MaterialCheckBox checkBox) {
        super(0, view, null);
        this.checkBox = checkBox;
    }
}
