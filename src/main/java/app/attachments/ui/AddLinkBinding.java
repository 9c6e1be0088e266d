package app.attachments.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding for the link dialog: the add button and the link field.
 */
public abstract class AddLinkBinding extends ViewDataBinding {
    public static final int dataBindingIndex = 0;
    public final MaterialButton addButton;
    public final RequiredFieldTextInputEditText linkInput;

    public AddLinkBinding(View view, MaterialButton addButton, RequiredFieldTextInputEditText linkInput) {
        // Zero local slots; the subclass binds no live data.
        super(null, view, 0);
        this.addButton = addButton;
        this.linkInput = linkInput;
    }
}
