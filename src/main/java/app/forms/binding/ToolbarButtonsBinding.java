/*
 * Holds a close button and a submit button for screens such as OptOutNoticeBinding. It declares no
 * variables, so setVariable() rejects every id, and invalidateAll() only requests a rebind without
 * setting dirty bits.
 */
package app.forms.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ToolbarButtonsBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;
    public final MaterialButton submitButton;
    
    public ToolbarButtonsBinding(final View view, final AppCompatImageButton closeButton, final MaterialButton submitButton) {
        super(null, view, 0);
        this.closeButton = closeButton;
        this.submitButton = submitButton;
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
