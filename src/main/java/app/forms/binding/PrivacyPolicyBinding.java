/*
 * Holds the footer's privacy policy link and submit button. It declares no variables, so
 * setVariable() rejects every id and invalidateAll() just requests a rebind.
 */
package app.forms.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class PrivacyPolicyBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final AppCompatTextView privacyPolicyLink;
    public final MaterialButton    submitButton;
    
    /**
     * super gets no binding component and zero observable fields.
     */
    public PrivacyPolicyBinding(final View view, final AppCompatTextView privacyPolicyLink, final MaterialButton submitButton) {
        super(null, view, 0);
        this.privacyPolicyLink = privacyPolicyLink;
        this.submitButton = submitButton;
    }

    /** The footer's buttons under the names the question adapter uses: submit, then the privacy policy link. */
    public MaterialButton getPrimaryButton() {
        return submitButton;
    }

    public AppCompatTextView getSecondaryButton() {
        return privacyPolicyLink;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets no dirty bits; PrivacyPolicyImplBinding has nothing to write in any case.
        requestRebind();
    }
}
