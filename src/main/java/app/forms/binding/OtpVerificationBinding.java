/*
 * Holds the typed views of the e-mail code screen, assigned by name from constructor parameters
 * whose order differs from the fields, and exposes some of them again through alternative getters.
 * setVariable() accepts no ids, and invalidateAll() only requests a rebind.
 */
package app.forms.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.branelor.core.ui.customviews.OtpView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class OtpVerificationBinding extends ViewDataBinding {
    public final AppCompatImageButton backButton;
    public final ConstraintLayout     authCodeLayout;
    public final Button               resendButton;
    public final MaterialButton       cancelButton;
    public final ConstraintLayout     emailLayout;
    public final ConstraintLayout     iconGroupLayout;
    public final TextInputEditText    answerInput;
    public final ImageView            iconView;
    public final ConstraintLayout     rootLayout;
    public final OtpView              otpView;
    public final MaterialButton       submitButton;
    
    /**
     * button becomes resendButton and button2 becomes cancelButton; super gets no binding
     * component and zero observable fields.
     */
    public OtpVerificationBinding(final View view, final ConstraintLayout rootLayout, final AppCompatImageButton backButton, final Button button, final MaterialButton button2, final ConstraintLayout authCodeLayout, final ConstraintLayout emailLayout, final TextInputEditText answerInput, final ImageView iconView, final OtpView otpView, final MaterialButton submitButton, final ConstraintLayout iconGroupLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.resendButton = button;
        this.cancelButton = button2;
        this.authCodeLayout = authCodeLayout;
        this.iconGroupLayout = iconGroupLayout;
        this.answerInput = answerInput;
        this.iconView = iconView;
        this.otpView = otpView;
        this.submitButton = submitButton;
        this.emailLayout = emailLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id; the class declares no bound variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        // Sets no dirty bits, so for AuthCodeBinding, which does not override this, a pass it
        // schedules writes nothing unless bits are already pending.
        requestRebind();
    }

    /**
     * The e-mail code screen's helpers' names for these views: the e-mail step (layout and input),
     * the code step, the submit button ("send code" / "confirm"), the code input and the screen.
     */
    public ConstraintLayout getEmailLdt() {
        return emailLayout;
    }

    public TextInputEditText getEmailInput() {
        // Returns answerInput, the field AuthCodeBinding matches against the e-mail pattern.
        return answerInput;
    }

    /**
     * Returns rootLayout, the same view as getToolbar(); AuthCodeBinding fills it with the
     * R.id.auth_code_cl view.
     */
    public ConstraintLayout getConfirmBtn() {
        return rootLayout;
    }

    public MaterialButton getSendBtn() {
        // Returns submitButton, whose enabled state AuthCodeBinding.executeBindings() sets.
        return submitButton;
    }

    public OtpView getCodeInput() {
        return otpView;
    }

    public ConstraintLayout getToolbar() {
        // Same view as getConfirmBtn().
        return rootLayout;
    }
}
