/*
 * Declares the binding for the general link sheet inflated from insert_link_dialog_fragment,
 * exposing its add button and required link field. inflate builds the view and returns
 * AddLinkBindingImpl, which finds the two views and passes them to this constructor.
 */
package app.attachments.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.branelor.bralario.R;

import com.branelor.core.ui.customviews.RequiredFieldTextInputEditText;
import com.google.android.material.button.MaterialButton;

public abstract class AddLinkBinding extends ViewDataBinding {
    public static final int dataBindingIndex = 0;
    public final MaterialButton addButton;
    public final RequiredFieldTextInputEditText linkInput;

    public AddLinkBinding(View view, MaterialButton addButton, RequiredFieldTextInputEditText linkInput) {
        // No binding component and no observable local fields.
        super(null, view, 0);
        this.addButton = addButton;
        this.linkInput = linkInput;
    }

    /**
     * Inflates the link sheet (layout insert_link_dialog_fragment) and binds it.
     */
    public static AddLinkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; when attachToParent is true the view is added
        // manually, so parent must not be null.
        View view = inflater.inflate(R.layout.insert_link_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new AddLinkBindingImpl(view);
    }
}
