/*
 * Holds the single check box of an option row and the option it shows. setItem() stores the option
 * and calls invalidateAll(), which CheckBoxItemBinding overrides to set its dirty flag before the
 * rebind.
 */
package app.forms.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.branelor.media.formsv2.details.models.QuestionUI.AnswerOption;

public abstract class CheckBoxFieldBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final MaterialCheckBox checkBox;
    /**
     * Read by the subclass's executeBindings(); null until setItem() runs.
     */
    public AnswerOption mItem;

    static {
        DEFAULT_ID = 0;
    }

    public CheckBoxFieldBaseBinding(final View view, final MaterialCheckBox checkBox) {
        super(null, view, 0);
        this.checkBox = checkBox;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    /** The row's option under the name the view holders set it by; the next rebind shows it. */
    public final AnswerOption getItem() {
        return this.mItem;
    }

    public final void setItem(AnswerOption item) {
        this.mItem = item;
        invalidateAll();
    }
}
